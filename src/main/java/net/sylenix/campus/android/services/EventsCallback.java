/*
 * Handles the result of the booking sync that EventSyncService starts. On success it tells the
 * Today and What's On pages to refresh, shows one message dialog per change and reschedules
 * reminders. Errors are ignored.
 */
package net.sylenix.campus.android.services;

import java.util.List;

import net.sylenix.campus.android.urls.BroadcastSender;
import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.model.Callback;
import net.sylenix.campus.core.model.Change;

class EventsCallback implements Callback<List<Change>>{

        final EventSyncService service;

        EventsCallback(EventSyncService service) {
            this.service = service;
        }

        @Override
        public void onError(Object error) {
        }

        /**
         * Refreshes the pages, broadcasts a message for each change and reschedules the
         * reminders.
         */

        @Override
        public void onSuccess(List<Change> changes) {
            BroadcastSender.sendTodayPageChange(service.context);
            BroadcastSender.sendWhatsOnPageChange(service.context);
            for (Change change : changes) {
                BroadcastSender.sendMessageDialog(change.getTitle(), change.getMessage());
            }
            // Reminders are rescheduled after every successful sync, even when the change list is
            // empty.
            ComponentHolder.getComponent().getReminderScheduler().rescheduleReminders();
        }

}
