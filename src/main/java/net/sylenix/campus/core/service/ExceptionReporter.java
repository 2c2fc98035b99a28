package net.sylenix.campus.core.service;

import java.util.Date;
import java.util.List;

import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.model.CalendarItem;
import net.sylenix.campus.core.model.Callback;

/**
 * Every method returns void; the Callback parameter is the only channel for a result.
 */
public interface ExceptionReporter {
    void load(String first, String second, Callback callback);

    void remove(Booking booking);

    void loadDay(List bookings, Date day, Callback callback);

    void loadAll(List bookings, Callback callback);

    void loadCalendar(CalendarItem calendar, Callback callback);

    void refresh(Callback callback);

    void add(Booking booking);

    void sync(Callback callback);
}
