/*
 * Receives the result of a manual timetable sync started from the settings screen. Messages are
 * shown only while the activity is resumed, and the label and button changes are posted to the
 * activity's handler. pendingUpdate is cleared at the end of both handlers so the update button
 * starts a new sync again.
 */
package net.sylenix.campus.android.views.activities.timetable;

import net.sylenix.campus.core.model.Callback;
import net.sylenix.campus.timetable.TimetableSyncResult;

class UpdateTimetableCallback implements Callback {
    final UpdateTimetableClickListener owner;

    UpdateTimetableCallback(UpdateTimetableClickListener listener) {
        owner = listener;
    }

    @Override
    public void onError(Object e) {
        // A null error falls back to a generic message instead of its text.
        if (owner.activity.resumed) owner.activity.showMessage("Error", e != null ? e.toString() : "Unable to update timetable");
        owner.activity.handler.post(new ResetUpdateButtonRunnable(this));
        owner.activity.pendingUpdate = false;
    }

    public void handleUpdateResult(TimetableSyncResult result) {
        if (result.succeeded) {
            if (owner.activity.resumed) {
                if (result.importedNow) owner.activity.showMessage("Timetable updated", "Your timetable was successfully updated");
                else owner.activity.showMessage("Already up to date", "There are no updates to your timetable");
            }
            // The last-updated label and account caption are refreshed on success whether or not
            // the screen is resumed.
            owner.activity.handler.post(new LastUpdatedRunnable(this));
        }
        else {
            if (owner.activity.resumed) {
                owner.activity.showMessage("Unable to update timetable", result.result.errorMessage);
                // When login is required, the login screen is opened; this happens only while resumed.
                if (result.result.loginRequired) {
                    owner.activity.openLogin();
                }
            }
        }
        owner.activity.handler.post(new ResetUpdateButtonRunnable(this));
        // Clearing the flag ends the guard set in the click listener; while it stays true, further
        // clicks are ignored.
        owner.activity.pendingUpdate = false;
    }

    @Override
    public void onSuccess(Object o) {
        handleUpdateResult((TimetableSyncResult) o);
    }
}
