/*
 * Puts the settings screen's update button back to its default caption once an update attempt has
 * ended. The update callback posts it to the activity's handler.
 */
package net.sylenix.campus.android.views.activities.timetable;

import net.sylenix.campus.R;

class ResetUpdateButtonRunnable implements Runnable {
    final UpdateTimetableCallback owner;

    ResetUpdateButtonRunnable(UpdateTimetableCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.activity.updateNowButton.setText(owner.owner.activity.getString(R.string.update_timetable_now));
    }
}
