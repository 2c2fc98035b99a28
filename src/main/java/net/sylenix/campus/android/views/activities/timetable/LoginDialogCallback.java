/*
 * Handles the answers to a dialog shown on the login web view screen. Confirming hides the web
 * view, gives the activity a fresh connectivity task and a fresh script task, then starts the
 * login again. Declining or dismissing both cancel the login, and the neutral button does nothing.
 */
package net.sylenix.campus.android.views.activities.timetable;

import net.sylenix.campus.android.sync.ConnectivityCheckTask;
import net.sylenix.campus.android.views.components.dialogs.DialogCallback;
import net.sylenix.campus.loader.tasks.TimetableScriptTask;

class LoginDialogCallback implements DialogCallback {
    final TimetableLoginWebViewActivity activity;

    LoginDialogCallback(TimetableLoginWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick() {
        activity.setWebViewVisible(false);
        activity.loginTask = new ConnectivityCheckTask();
        activity.importTask = new TimetableScriptTask();
        activity.startLogin();
    }

    @Override
    public void onNeutralClick() {
    }

    @Override
    public void onNegativeClick() {
        activity.cancelLogin();
    }

    @Override
    public void onDismissed() {
        activity.cancelLogin();
    }
}
