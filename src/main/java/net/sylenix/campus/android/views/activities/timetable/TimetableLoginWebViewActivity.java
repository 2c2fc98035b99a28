/*
 * Hosts the timetable sign-in web view and its loading screen. On first creation it starts a
 * connectivity check whose callback drives the login; startImport later fetches the timetable
 * script. Title, web view visibility and message live in static fields, so a recreated activity
 * restores them, and finish resets them for the next launch. onImportComplete ends every path
 * (import, skip, cancel): it clears cookies, then moves on to notification settings during setup,
 * or returns RESULT_OK and closes.
 */
package net.sylenix.campus.android.views.activities.timetable;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import net.sylenix.campus.R;
import net.sylenix.campus.android.urls.ApiUrls;
import net.sylenix.campus.android.sync.ConnectivityCheckTask;
import net.sylenix.campus.android.views.activities.notificationSettings.simple.NotificationSettingsSimpleActivity;
import net.sylenix.campus.android.views.components.CampusActivity;
import net.sylenix.campus.android.views.components.dialogs.ConfirmDialogFragment;
import net.sylenix.campus.android.views.components.webViews.WebViewFragment;
import net.sylenix.campus.setup.SetupChecker;
import net.sylenix.campus.sync.notify.MessageSender;
import net.sylenix.campus.university.UniversityStore;
import net.sylenix.campus.loader.tasks.TimetableScriptTask;

public class TimetableLoginWebViewActivity extends CampusActivity {
    // Save between onCreate/onDestroy calls
    private static CharSequence title = "Sign in";
    private static boolean webViewVisible = false;
    /**
     * Evaluated once when the class loads; finish resets it from the store again.
     */
    private static String message = UniversityStore.getUniversity().name;
    /**
     * Captured when the activity is constructed: during pending setup, errors offer Skip, the skip
     * menu appears and completion moves on to notification settings.
     */
    private final boolean skipAllowed = SetupChecker.isSetupPending();

    WebViewFragment webViewFragment;
    ConnectivityCheckTask loginTask = new ConnectivityCheckTask();
    TimetableScriptTask importTask = new TimetableScriptTask();
    String script;

    private void applyPreLoadingLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        }
    }

    private void applyPostLoadingLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        }
    }

    final void startImport() {
        // The script URL and a callback that holds this activity are handed to the task;
        // cancelTasks can stop it.
        importTask.execute(ApiUrls.getTimetableScriptUrl(), new TimetableScriptCallback(this));
    }

    final void cancelTasks() {
        loginTask.cancel(true);
        importTask.cancel(true);
    }

    void cancelLogin() {
        // Cancelling still goes through onImportComplete, so during setup the user moves on to
        // notification settings, and otherwise the screen closes with RESULT_OK.
        cancelTasks();
        onImportComplete();
    }

    WebView getWebView() {
        return webViewFragment.getWebView();
    }

    void setMessage(String newMessage) {
        // Stored statically so onCreate can show the same text after recreation.
        message = newMessage;
        TextView text = (TextView) findViewById(R.id.message_text_view);
        text.setText(newMessage);
    }

    void showErrorDialog(String title, String message) {
        // The negative button reads Skip during pending setup and Cancel otherwise; Retry is
        // always the positive choice.
        String negativeText = getString(skipAllowed ? R.string.skip : R.string.cancel);
        LoginDialogCallback callback = new LoginDialogCallback(this);
        ConfirmDialogFragment.newInstance(title, message, getString(R.string.retry), negativeText, callback, this);
    }

    void setWebViewVisible(boolean visible) {
        // The flag is stored before the views change, so onCreate can restore the same state after
        // recreation.
        webViewVisible = visible;

        // The two states are mirror images: the web view visible means the progress indicator and
        // loading view are hidden, and the reverse.
        if (visible) {
            setProgressBarIndeterminateVisibility(false);
            applyPostLoadingLayout();
            findViewById(R.id.loading_view).setVisibility(View.GONE);
            findViewById(R.id.web_view_fragment).setVisibility(View.VISIBLE);
        } else {
            setProgressBarIndeterminateVisibility(true);
            applyPreLoadingLayout();
            findViewById(R.id.loading_view).setVisibility(View.VISIBLE);
            findViewById(R.id.web_view_fragment).setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        super.finish();

        // Reset saved state
        webViewFragment = null;
        // Resetting the statics keeps a later launch from showing this session's title, message or
        // visible web view.
        title = "Sign in";
        webViewVisible = false;
        message = UniversityStore.getUniversity().name;
    }

    void startLogin() {
        loginTask.execute(new TimetableLoginCallback(this));
    }

    void onImportComplete() {
        // Clears all WebView cookies, so a later sign-in starts without this session.
        CookieManager.getInstance().removeAllCookie();

        if (skipAllowed) {
            Intent intent = new Intent(this, NotificationSettingsSimpleActivity.class);
            // Request code 1; onActivityResult finishes this screen only when notification
            // settings returns RESULT_OK through Done.
            startActivityForResult(intent, 1);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first moves through the web view's page history, and only leaves the screen when
        // the web view is hidden or has no history.
        if (getWebView().getVisibility() == View.VISIBLE && getWebView().canGoBack()) {
            getWebView().goBack();
        } else {
            cancelTasks();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_timetable_log_in);

        // A fragment found by tag means the activity was recreated, so the analytics message and
        // login start only on first creation.
        webViewFragment = (WebViewFragment) getSupportFragmentManager().findFragmentByTag("fragment");

        if (webViewFragment == null) {
            MessageSender.send("Timetable Sign In");
            webViewFragment = new WebViewFragment();
            startLogin();
        }

        // Restores the static state, or the defaults on a first launch.
        setTitle(title);
        setWebViewVisible(webViewVisible);
        setMessage(message);

        // Re-attaches the same fragment under the tag, so the next recreation finds it again.
        getSupportFragmentManager().beginTransaction().replace(R.id.web_view_fragment, webViewFragment, "fragment").commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // The skip action exists only during pending setup, which is also when onImportComplete
        // moves on to notification settings.
        if (skipAllowed) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.skip, menu);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_skip:
                onImportComplete();
                break;
            default:
                // Any other item, including the home arrow, closes the screen.
                finish();
                break;
        }

        return true;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);

        // Writes the static field, not an instance field, so the title survives recreation until
        // finish resets it.
        this.title = title;
    }
}
