/*
 * Receives the result of a BookingSync load and finishes the sync on the owning instance.
 */
package net.sylenix.campus.sync.booking;

import net.sylenix.campus.core.model.Callback;
import net.sylenix.campus.core.model.ResultPayload;
import net.sylenix.campus.core.ComponentHolder;

class SyncCallback implements Callback {

    final BookingSync owner;

    SyncCallback(BookingSync owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Object errorPayload) {
        // Reminders are rescheduled even when the load fails.
        ComponentHolder.getComponent().getReminderScheduler().rescheduleReminders();
        owner.callback.onError(errorPayload);
    }

    public void onResult(ResultPayload result) {
        // Runs before the update time is stored, so if applying changes throws, the old time stays
        // and the next sync asks for the same range again.
        owner.processChanges(result.changes);
        owner.setLastUpdateTime(result.lastUpdate);
        ComponentHolder.getComponent().getReminderScheduler().rescheduleReminders();
        // Passes the Change records gathered during processChanges.
        owner.callback.onSuccess(owner.pendingList);
    }

    @Override
    public void onSuccess(Object data) {
        onResult((ResultPayload) data);
    }
}
