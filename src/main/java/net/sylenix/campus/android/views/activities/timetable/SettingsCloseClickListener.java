package net.sylenix.campus.android.views.activities.timetable;

import android.view.View;

/**
 * Sign-in button of the signed-out settings screen; opens the timetable login.
 */
class SettingsCloseClickListener implements View.OnClickListener {
    final TimetableSettingsActivity activity;

    SettingsCloseClickListener(TimetableSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openLogin();
    }
}
