/*
 * Deletes every booking in the series of the given booking. It then reschedules reminders once,
 * after all deletions rather than per booking.
 */
package net.sylenix.campus.sync.booking;

import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.service.BookingRepository;
import net.sylenix.campus.core.ComponentHolder;

public class Canceller {

    public static void cancelSeries(Booking booking) {
        BookingRepository bookingStore = ComponentHolder.getComponent().getBookingRepository();
        for (Object entry : bookingStore.getSeries(booking)) {
            Booking seriesBooking = (Booking) entry;
            bookingStore.deleteEvent(seriesBooking);
        }
        ComponentHolder.getComponent().getReminderScheduler().rescheduleReminders();
    }

}
