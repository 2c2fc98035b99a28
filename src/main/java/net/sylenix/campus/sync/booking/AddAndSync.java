/*
 * Saves a booking through the shared component's repository, then reschedules reminders and passes
 * the booking to the component's exception reporter as a remote event.
 */
package net.sylenix.campus.sync.booking;

import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.ComponentHolder;

public class AddAndSync {

    public static void addAndSync(Booking booking) {
        ComponentHolder.getComponent().getBookingRepository().saveEvent(booking);
        ComponentHolder.getComponent().getReminderScheduler().rescheduleReminders();
        ComponentHolder.getComponent().getExceptionReporter().addRemoteEvent(booking);
    }

}
