package net.sylenix.campus.coreImplementation.reminders;

import net.sylenix.campus.core.model.Callback;
import net.sylenix.campus.loader.tasks.TimetableLoadTask;

/**
 * Loads the timetable when online. name and details are passed to the task in constructor order.
 */
class NetworkGatedEventTaskCallback
        implements Callback {
    final DataTaskRunner service;
    final String name;
    final String details;
    final Callback callback;

    NetworkGatedEventTaskCallback(DataTaskRunner service, String name, String details, Callback callback) {
        this.service = service;
        this.name = name;
        this.details = details;
        this.callback = callback;
    }

    public void onConnectionChecked(final Boolean connected) {
        if (connected) {
            // Success is routed through ResultForwardingCallback, which hands it to a new thread.
            // Errors go straight to the caller.
            new TimetableLoadTask().execute(name, details, new ResultForwardingCallback(this));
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
