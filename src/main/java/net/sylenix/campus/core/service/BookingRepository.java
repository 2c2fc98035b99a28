/*
 * Storage contract for bookings, covering single events, series, deletion by calendar, and the day
 * and time queries that reminder scheduling uses.
 */
package net.sylenix.campus.core.service;

import java.util.Date;
import java.util.List;

import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.model.CalendarItem;

/**
 * getEventByRemoteId takes an int, so an Integer id must be non-null before the call.
 */
public interface BookingRepository {
    List getEventsOnDay(Date day);

    Booking createEvent();

    Booking getEventByRemoteId(int id);

    void saveSeries(List bookings);

    void deleteCalendarEvents(CalendarItem calendar);

    void saveEvent(Booking booking);

    List getUpcomingEvents();

    void deleteEvent(Booking booking);

    /**
     * ReminderScheduler calls this at the computed reminder time to decide whether the reminder is
     * silenced.
     */
    boolean isBusyAt(Date time);

    List getUpcomingRemoteEvents();

    List getSeries(Booking booking);

    boolean isFirstEventOfDay(Booking booking);
}
