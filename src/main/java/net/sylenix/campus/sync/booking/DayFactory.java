/*
 * Builds a DayBooking for the given date, holding the bookings the repository returns for that
 * day.
 */
package net.sylenix.campus.sync.booking;

import java.util.Date;

import net.sylenix.campus.core.model.DayBooking;
import net.sylenix.campus.core.service.BookingRepository;
import net.sylenix.campus.core.ComponentHolder;

public class DayFactory {

    public static DayBooking create(Date date) {
        BookingRepository bookingStore = ComponentHolder.getComponent().getBookingRepository();
        return new DayBooking(date, bookingStore.getEventsOnDay(date));
    }

}
