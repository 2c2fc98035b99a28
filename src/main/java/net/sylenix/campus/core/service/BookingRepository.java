package net.sylenix.campus.core.service;

import java.util.Date;
import java.util.List;

import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.model.CalendarItem;

/**
 * getBooking takes an int, so an Integer id must be non-null before the call.
 */
public interface BookingRepository {
    List getBookingsOn(Date day);

    Booking getNext();

    Booking getBooking(int id);

    void setBookings(List bookings);

    void setCalendar(CalendarItem calendar);

    void add(Booking booking);

    List getBookings();

    void remove(Booking booking);

    boolean hasBookingsOn(Date time);

    List getDays();

    List findConflicts(Booking booking);

    boolean isFirstOfDay(Booking booking);
}
