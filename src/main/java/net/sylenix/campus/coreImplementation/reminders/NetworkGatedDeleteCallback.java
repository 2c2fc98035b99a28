/*
 * Gates the universities load on the connectivity check. onSuccess receives the check's Boolean:
 * true starts UniversitiesLoadTask with the caller's callback, while false reports No internet
 * connection to it.
 */
package net.sylenix.campus.coreImplementation.reminders;

import net.sylenix.campus.core.model.Callback;
import net.sylenix.campus.loader.tasks.UniversitiesLoadTask;

class NetworkGatedDeleteCallback
        implements Callback {
    final DataTaskRunner service;
    final Callback callback;

    NetworkGatedDeleteCallback(DataTaskRunner service, Callback callback) {
        this.service = service;
        this.callback = callback;
    }

    public void onConnectionChecked(final Boolean connected) {
        if (connected) {
            new UniversitiesLoadTask().execute(callback);
        } else {
            callback.onError("No internet connection");
        }
    }

    /**
     * An error from the check itself is not passed on; only onSuccess leads to a load or an error
     * report.
     */
    @Override
    public void onError(final Object error) {
    }

    @Override
    public void onSuccess(final Object result) {
        onConnectionChecked((Boolean) result);
    }
}
