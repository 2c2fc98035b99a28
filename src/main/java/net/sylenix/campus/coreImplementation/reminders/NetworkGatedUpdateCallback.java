/*
 * Gates the home load on the connectivity check. A true result passed to onSuccess starts
 * HomeLoadTask with the caller's callback, and false reports No internet connection to it.
 */
package net.sylenix.campus.coreImplementation.reminders;

import net.sylenix.campus.core.model.Callback;
import net.sylenix.campus.loader.tasks.HomeLoadTask;

class NetworkGatedUpdateCallback
        implements Callback {
    final DataTaskRunner service;
    final Callback callback;

    NetworkGatedUpdateCallback(DataTaskRunner service, Callback callback) {
        this.service = service;
        this.callback = callback;
    }

    /**
     * The Boolean is unboxed here, so the check must deliver a non-null value.
     */
    public void onConnectionChecked(final Boolean connected) {
        if (connected) {
            new HomeLoadTask().execute(callback);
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
