/*
 * Gates the by-date club nights load on the connectivity check. When onSuccess delivers true,
 * ClubNightsByDateLoadTask runs with the bookings, the since date and the caller's callback; false
 * reports No internet connection.
 */
package net.sylenix.campus.coreImplementation.reminders;

import java.util.Date;
import java.util.List;

import net.sylenix.campus.core.model.Callback;
import net.sylenix.campus.loader.tasks.ClubNightsByDateLoadTask;

class NetworkGatedListDateCallback
        implements Callback {
    final DataTaskRunner service;
    final List bookings;
    final Date since;
    final Callback callback;

    NetworkGatedListDateCallback(DataTaskRunner service, List bookings, Date since, Callback callback) {
        this.service = service;
        this.bookings = bookings;
        this.since = since;
        this.callback = callback;
    }

    public void onConnectionChecked(final Boolean connected) {
        if (connected) {
            new ClubNightsByDateLoadTask().execute(bookings, since, callback);
        } else {
            callback.onError("No internet connection");
        }
    }

    /**
     * Errors from the check are not forwarded to the caller's callback.
     */
    @Override
    public void onError(final Object error) {
    }

    @Override
    public void onSuccess(final Object result) {
        onConnectionChecked((Boolean) result);
    }
}
