package net.sylenix.campus.android.views.activities.timetable;

import android.view.View;

/**
 * Close button; the settings activity decides how to finish.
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
