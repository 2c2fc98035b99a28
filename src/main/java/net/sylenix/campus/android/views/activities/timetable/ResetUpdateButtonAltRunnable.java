package net.sylenix.campus.android.views.activities.timetable;

import net.sylenix.campus.R;

/**
 * Same label reset as ResetUpdateButtonRunnable, posted from the error path.
 */
class ResetUpdateButtonAltRunnable implements Runnable {
    final UpdateTimetableCallback owner;

    ResetUpdateButtonAltRunnable(UpdateTimetableCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.activity.updateNowButton.setText(owner.owner.activity.getString(R.string.update_timetable_now));
    }
}
