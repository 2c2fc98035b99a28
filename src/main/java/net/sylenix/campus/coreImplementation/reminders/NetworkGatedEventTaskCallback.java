/*
 * Gates the timetable load on the connectivity check and routes its outcome through
 * ResultForwardingCallback. That class hands results to the caller's callback on a new thread and
 * passes errors straight through.
 */
package net.sylenix.campus.coreImplementation.reminders;

import net.sylenix.campus.core.model.Callback;
import net.sylenix.campus.loader.tasks.TimetableLoadTask;

/**
 * Loads the timetable when online. token and digest are passed to the task in constructor order.
 */
class NetworkGatedEventTaskCallback
        implements Callback {
    final DataTaskRunner service;
    final String token;
    final String digest;
    final Callback callback;

    NetworkGatedEventTaskCallback(DataTaskRunner service, String token, String digest, Callback callback) {
        this.service = service;
        this.token = token;
        this.digest = digest;
        this.callback = callback;
    }

    /**
     * The check's Boolean arrives via onSuccess; false goes to the caller as No internet
     * connection, and the timetable task is not started.
     */
    public void onConnectionChecked(final Boolean connected) {
        if (connected) {
            new TimetableLoadTask().execute(token, digest, new ResultForwardingCallback(this));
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
