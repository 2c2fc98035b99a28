/*
 * Reports the outcome of the automatic timetable sync that EventSyncService starts. A sync that
 * succeeded and imported data refreshes both pages, shows a confirmation dialog and reschedules
 * reminders. A failure with a non-empty error text shows an error dialog, whether it arrives
 * through onError or inside the result. Every other outcome stays silent.
 */
package net.sylenix.campus.android.services;

import net.sylenix.campus.android.urls.BroadcastSender;
import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.model.Callback;
import net.sylenix.campus.timetable.TimetableSyncResult;

class TimetableCallback implements Callback<TimetableSyncResult>{

    final EventSyncService service;

    TimetableCallback(EventSyncService service) {
        this.service = service;
    }

        /**
         * Broadcasts a message dialog with the error text if timetable sync failed.
         */
        @Override
        public void onError(Object error) {
            if (error != null) {
                final String message = error.toString();
                if (message != null && !message.equals(""))
                    BroadcastSender.sendMessageDialog("Timetable update error", message);
            }
        }

        @Override
        public void onSuccess(TimetableSyncResult result) {

            // Both flags must hold. A successful sync with importedNow false falls into the else
            // branch and shows nothing.
            if (result.succeeded && result.importedNow) {
                BroadcastSender.sendTodayPageChange(service.context);
                BroadcastSender.sendWhatsOnPageChange(service.context);
                BroadcastSender.sendMessageDialog("Timetable updated",
                        "Your timetable has been automatically updated");
                ComponentHolder.getComponent().getReminderScheduler().rescheduleReminders();
            } else {
                // result.result is read only when succeeded is false.
                if (!result.succeeded && result.result.errorMessage != null && !result.result.errorMessage.equals(""))
                    BroadcastSender.sendMessageDialog("Timetable update error",
                            result.result.errorMessage);
            }
        }

}
