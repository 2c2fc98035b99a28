/*
 * Gates the club nights load for one calendar on the connectivity check. The check's result
 * arrives through onSuccess as a Boolean. When it is true, ClubNightsLoadTask runs with the
 * calendar and the caller's callback; otherwise the caller gets No internet connection through
 * onError.
 */
package net.sylenix.campus.coreImplementation.reminders;

import net.sylenix.campus.core.model.CalendarItem;
import net.sylenix.campus.core.model.Callback;
import net.sylenix.campus.loader.tasks.ClubNightsLoadTask;

class NetworkGatedCalendarSaveCallback
        implements Callback {
    final DataTaskRunner service;
    final CalendarItem calendar;
    final Callback callback;

    NetworkGatedCalendarSaveCallback(DataTaskRunner service, CalendarItem calendar, Callback callback) {
        this.service = service;
        this.calendar = calendar;
        this.callback = callback;
    }

    public void onConnectionChecked(final Boolean connected) {
        if (connected) {
            new ClubNightsLoadTask().execute(calendar, this.callback);
        } else {
            callback.onError("No internet connection");
        }
    }

    @Override
    public void onError(final Object error) {
    }

    @Override
    public void onSuccess(final Object result) {
        onConnectionChecked((Boolean) result);
    }
}
