/*
 * Deletes a booking locally and reschedules reminders, then asks the exception reporter service to
 * remove the matching remote event.
 */
package net.sylenix.campus.sync.booking;

import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.ComponentHolder;

public class DeleteAndNotify {

    public static void deleteAndNotify(Booking booking) {
        ComponentHolder.getComponent().getBookingRepository().deleteEvent(booking);
        ComponentHolder.getComponent().getReminderScheduler().rescheduleReminders();
        ComponentHolder.getComponent().getExceptionReporter().removeRemoteEvent(booking);
    }

}
