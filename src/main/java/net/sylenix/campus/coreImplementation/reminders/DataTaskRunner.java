/*
 * Starts the app's network loads, each behind a connectivity check. A ConnectivityCheckTask runs
 * with a gate callback that receives the check's Boolean. If it is true, the gate starts the
 * matching load task with the caller's callback; otherwise it calls onError with No internet
 * connection. The two remote event calls skip that check and fire a request through
 * HttpClient.fetchAsync with no callback, so their outcome is not reported back.
 */
package net.sylenix.campus.coreImplementation.reminders;

import java.util.Date;
import java.util.List;

import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.model.CalendarItem;
import net.sylenix.campus.core.model.Callback;
import net.sylenix.campus.core.service.ExceptionReporter;
import net.sylenix.campus.android.sync.ConnectivityCheckTask;
import net.sylenix.campus.android.urls.ApiUrls;
import net.sylenix.campus.loader.net.HttpClient;

public class DataTaskRunner
        implements ExceptionReporter {
    @Override
    public void loadTimetable(String token, String digest, Callback callback) {
        // token and digest reach the timetable task in that order.
        new ConnectivityCheckTask().execute(new NetworkGatedEventTaskCallback(this, token, digest, callback));
    }

    @Override
    public void loadClubNightsByDate(List bookings, Date since, Callback callback) {
        // bookings and since reach ClubNightsByDateLoadTask in that order.
        new ConnectivityCheckTask().execute(new NetworkGatedListDateCallback(this, bookings, since, callback));
    }

    @Override
    public void loadHome(List bookings, Callback callback) {
        new ConnectivityCheckTask().execute(new NetworkGatedUpdateCallback(this, callback));
    }

    @Override
    public void loadClubNights(CalendarItem calendar, Callback callback) {
        new ConnectivityCheckTask().execute(new NetworkGatedCalendarSaveCallback(this, calendar, callback));
    }

    @Override
    public void loadFeed(Callback callback) {
        new ConnectivityCheckTask().execute(new NetworkGatedTaskCallback(this, callback));
    }

    @Override
    public void addRemoteEvent(Booking entity) {
        HttpClient.fetchAsync(ApiUrls.getAddEventUrl(entity));
    }

    @Override
    public void loadUniversities(Callback callback) {
        // The gate here runs UniversitiesLoadTask with the caller's callback.
        new ConnectivityCheckTask().execute(new NetworkGatedDeleteCallback(this, callback));
    }

    @Override
    public void removeRemoteEvent(Booking booking) {
        HttpClient.fetchAsync(ApiUrls.getRemoveEventUrl(booking));
    }
}
