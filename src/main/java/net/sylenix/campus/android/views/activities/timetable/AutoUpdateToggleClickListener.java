/*
 * Flips the global timetable update flag on each click, reading the current state first and
 * setting the opposite one.
 */
package net.sylenix.campus.android.views.activities.timetable;

import android.view.View;

import net.sylenix.campus.timetable.TimetableUpdateFlag;

class AutoUpdateToggleClickListener implements View.OnClickListener {
    final TimetableSettingsActivity activity;

    AutoUpdateToggleClickListener(TimetableSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TimetableUpdateFlag.isUpdateEnabled()) {
            TimetableUpdateFlag.disableUpdates();
        }
        else {
            TimetableUpdateFlag.enableUpdates();
        }
    }
}
