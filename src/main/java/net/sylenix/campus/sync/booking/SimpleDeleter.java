/*
 * Deletes one booking, leaving the rest of its series, and then reschedules reminders.
 */
package net.sylenix.campus.sync.booking;

import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.ComponentHolder;

public class SimpleDeleter {

    public static void delete(Booking booking) {
        ComponentHolder.getComponent().getBookingRepository().deleteEvent(booking);
        ComponentHolder.getComponent().getReminderScheduler().rescheduleReminders();
    }

}
