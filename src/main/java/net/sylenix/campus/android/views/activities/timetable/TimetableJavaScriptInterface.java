/*
 * Bridge object whose annotated methods the sign-in page's JavaScript calls. The page can keep
 * string values with set and get, show or hide the web view, and change the title or message text;
 * each view change is posted through the handler as a runnable, because bridge calls don't run on
 * the handler's thread. produce receives the final JSON result. It stores credentials when a token
 * or timetable is present. A token starts a background sync, an embedded timetable is parsed and
 * imported, and anything else shows an error dialog. A successful import broadcasts a today-page
 * change and lets the activity finish the flow.
 */
package net.sylenix.campus.android.views.activities.timetable;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import java.util.HashMap;
import java.util.Map;

import net.sylenix.campus.R;
import net.sylenix.campus.android.urls.BroadcastSender;
import net.sylenix.campus.android.sync.JsonUtils;
import net.sylenix.campus.android.views.components.dialogs.ConfirmDialogFragment;
import net.sylenix.campus.android.views.components.dialogs.DialogCallback;
import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.timetable.TimetableCredentials;
import net.sylenix.campus.timetable.TimetableCredentialsStore;
import net.sylenix.campus.timetable.TimetableImporter;
import net.sylenix.campus.timetable.TimetableSyncer;
import net.sylenix.campus.coreImplementation.reminders.AnalyticsTracker;
import net.sylenix.campus.loader.parse.TimetableParser;

import org.json.JSONException;
import org.json.JSONObject;

class TimetableJavaScriptInterface {
    /**
     * Key-value store for page scripts, kept as long as this interface object lives; a key never
     * set reads back as null.
     */
    private final Map values = new HashMap();
    final TimetableLoginWebViewActivity activity;
    private final Handler handler;
    /**
     * Shared by both error dialogs this class shows.
     */
    DialogCallback dialogCallback = new TimetableDialogCallback(this);

    TimetableJavaScriptInterface(TimetableLoginWebViewActivity activity) {
        this.activity = activity;
        // A Handler created with no arguments binds to the looper of the thread running this
        // constructor; posted runnables run there.
        handler = new Handler();
    }

    private void saveCredentials(JSONObject result) {
        TimetableCredentials credentials = new TimetableCredentials();
        // Uses the same lookup as produce, so a field that produce treated as missing is stored as
        // whatever optNonEmptyString returned for it.
        credentials.token = JsonUtils.optNonEmptyString(result, "token");
        credentials.account = JsonUtils.optNonEmptyString(result, "account");
        TimetableCredentialsStore.saveCredentials(credentials);
    }

    private void startDownload() {
        TimetableSyncer.sync(new TimetableDownloadCallback(this));
    }

    private void importTimetable(JSONObject result) {
        try {
            // Parsing and importing happen first, so onImportSuccess runs only if neither throws;
            // a JSONException instead shows a dialog titled with the download error and no
            // message.
            TimetableImporter.importTimetable(TimetableParser.parseTimetable(result));

            onImportSuccess();
        } catch (JSONException e) {
            String message = activity.getString(R.string.unable_to_download_timetable);
            ConfirmDialogFragment.newInstance(message, null, dialogCallback, activity);
        }
    }

    final void onImportSuccess() {
        // The broadcast goes out before the activity continues, so the today page is told of the
        // new timetable before this screen moves on.
        BroadcastSender.sendTodayPageChange(activity);
        activity.onImportComplete();
    }

    private void showImportError(JSONObject result) {
        String message = JsonUtils.optNonEmptyString(result, "error");
        // {"error":"Wrong password"} gives the message "Wrong password"; with no error field the
        // generic unexpected-result text is used.
        if (message == null) message = activity.getString(R.string.unexpected_result);

        String title = activity.getString(R.string.unable_to_download_timetable);
        ConfirmDialogFragment.newInstance(title, message, dialogCallback, activity);
    }

    @JavascriptInterface
    public static void log(String message) {
        // The cast means the component's analytics object must be an AnalyticsTracker, or a
        // ClassCastException is thrown.
        AnalyticsTracker tracker = (AnalyticsTracker) ComponentHolder.getComponent().getAnalytics();
        tracker.trackTimedEvent("Timetable import log", message);
    }

    @JavascriptInterface
    public String get(String key) {
        return (String) values.get(key);
    }

    @JavascriptInterface
    public void hideWebView() {
        handler.post(new HideWebViewRunnable(this));
    }

    @JavascriptInterface
    public void produce(String result) {
        // Hides the web view first, so the loading view shows while the result is handled.
        hideWebView();

        JSONObject object;
        try {
            object = new JSONObject(result);
        } catch (JSONException e) {
            // An unparseable result is treated like one with no error field, giving the generic
            // unexpected-result message.
            showImportError(new JSONObject());
            return;
        }

        String token = JsonUtils.optNonEmptyString(object, "token");
        String timetable = JsonUtils.optNonEmptyString(object, "timetable");

        // Credentials are saved before either success path, so the sync and the import both run
        // with them stored.
        if (token != null || timetable != null) saveCredentials(object);

        // A token takes precedence: {"token":"t","timetable":"..."} starts a download and ignores
        // the embedded timetable.
        if (token != null) {
            startDownload();
        } else if (timetable != null) {
            importTimetable(object);
        } else {
            showImportError(object);
        }
    }

    @JavascriptInterface
    public void set(String key, String value) {
        // After this, the key maps to the latest value; repeated sets keep only the last one.
        if (values.containsKey(key)) values.remove(key);
        values.put(key, value);
    }

    @JavascriptInterface
    public void setActivityMessage(String message) {
        handler.post(new SetActivityMessageRunnable(this, message));
    }

    @JavascriptInterface
    public void setTitle(String title) {
        handler.post(new SetTitleRunnable(this, title));
    }

    @JavascriptInterface
    public void showWebView() {
        handler.post(new ShowWebViewRunnable(this));
    }

    @JavascriptInterface
    public void showWebView(String callback) {
        // The named page function is called only after the web view is made visible.
        handler.post(new ShowWebViewAndCallRunnable(this, callback));
    }
}
