/*
 * Refreshes the settings screen after a successful update. It reaches the activity through the
 * callback's listener, writes a fixed "just now" label and puts the stored account into the
 * account button's caption.
 */
package net.sylenix.campus.android.views.activities.timetable;

import net.sylenix.campus.timetable.TimetableAccountStore;

class LastUpdatedRunnable implements Runnable {
    final UpdateTimetableCallback owner;

    LastUpdatedRunnable(UpdateTimetableCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.activity.lastUpdateText.setText("Last updated: just now");
        owner.owner.activity.accountButton.setText("Account (" + TimetableAccountStore.getAccount() + ")");
    }
}
