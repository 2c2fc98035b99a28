/*
 * Receives the login script once it is loaded and stores it on the activity. It then hands web
 * view setup to the UI thread through runOnUiThread. On error it shows a connection error dialog
 * with the error text.
 */
package net.sylenix.campus.android.views.activities.timetable;

import net.sylenix.campus.R;
import net.sylenix.campus.core.model.Callback;

class TimetableScriptCallback implements Callback {
    final TimetableLoginWebViewActivity activity;

    TimetableScriptCallback(TimetableLoginWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Object e) {
        activity.showErrorDialog(activity.getString(R.string.unable_to_connect), e.toString());
    }

    public void onScriptReady(String script) {
        // The script must be stored before the setup task runs, because that task reads it from
        // the activity.
        activity.script = script;
        activity.runOnUiThread(new WebViewSetupTask(this));
    }

    @Override
    public void onSuccess(Object o) {
        onScriptReady((String) o);
    }
}
