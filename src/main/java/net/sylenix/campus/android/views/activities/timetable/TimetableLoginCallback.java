/*
 * Turns the connectivity check on the login screen into the next step. A true result starts the
 * timetable import, while false shows a connection error dialog with no details. Errors reported
 * by the check are ignored.
 */
package net.sylenix.campus.android.views.activities.timetable;

import net.sylenix.campus.R;
import net.sylenix.campus.core.model.Callback;

class TimetableLoginCallback implements Callback {
    final TimetableLoginWebViewActivity activity;

    TimetableLoginCallback(TimetableLoginWebViewActivity activity) {
        this.activity = activity;
    }

    public void onLoginResult(Boolean connected) {
        if (connected) activity.startImport();
        else activity.showErrorDialog(activity.getString(R.string.unable_to_connect), null);
    }

    @Override
    public void onError(Object e) {

    }

    @Override
    public void onSuccess(Object o) {
        onLoginResult((Boolean) o);
    }
}
