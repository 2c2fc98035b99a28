/*
 * Remote-service contract in which each load method reports back through a Callback, via onSuccess
 * with the result or onError with a raw error object. Separately, addRemoteEvent and
 * removeRemoteEvent push single bookings.
 */
package net.sylenix.campus.core.service;

import java.util.Date;
import java.util.List;

import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.model.CalendarItem;
import net.sylenix.campus.core.model.Callback;

public interface ExceptionReporter {
    void loadTimetable(String token, String digest, Callback callback);

    void removeRemoteEvent(Booking booking);

    void loadClubNightsByDate(List bookings, Date since, Callback callback);

    void loadHome(List bookings, Callback callback);

    void loadClubNights(CalendarItem calendar, Callback callback);

    void loadFeed(Callback callback);

    void addRemoteEvent(Booking booking);

    void loadUniversities(Callback callback);
}
