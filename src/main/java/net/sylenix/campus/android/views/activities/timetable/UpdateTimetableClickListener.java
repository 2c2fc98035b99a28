/*
 * Starts a manual timetable sync from the settings screen. It checks and sets the activity's
 * pendingUpdate flag so that repeated clicks are ignored while it is set. With no stored token it
 * opens the login screen instead.
 */
package net.sylenix.campus.android.views.activities.timetable;

import android.view.View;

import net.sylenix.campus.timetable.TimetableSyncer;
import net.sylenix.campus.timetable.TimetableTokenChecker;

class UpdateTimetableClickListener implements View.OnClickListener {
    final TimetableSettingsActivity activity;

    UpdateTimetableClickListener(TimetableSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.pendingUpdate) {
            activity.pendingUpdate = true;
            if (TimetableTokenChecker.hasToken()) {
                // The caption is restored by ResetUpdateButtonRunnable when the sync callback
                // finishes.
                activity.updateNowButton.setText("Updating timetable");
                TimetableSyncer.sync(new UpdateTimetableCallback(this));
            } else {
                // With no token there is nothing to sync, so the login screen is opened instead.
                activity.openLogin();
            }
        }
    }
}
