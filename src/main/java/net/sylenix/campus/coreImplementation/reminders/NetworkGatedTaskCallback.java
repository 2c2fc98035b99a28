/*
 * Gates the feed load on the connectivity check. The Boolean that onSuccess receives starts
 * FeedLoadTask with the caller's callback when true, and reports No internet connection to it when
 * false.
 */
package net.sylenix.campus.coreImplementation.reminders;

import net.sylenix.campus.core.model.Callback;
import net.sylenix.campus.loader.tasks.FeedLoadTask;

class NetworkGatedTaskCallback
        implements Callback {
    final DataTaskRunner service;
    final Callback callback;

    NetworkGatedTaskCallback(DataTaskRunner service, Callback callback) {
        this.service = service;
        this.callback = callback;
    }

    public void onConnectionChecked(final Boolean connected) {
        if (connected) {
            new FeedLoadTask().execute(callback);
        } else {
            callback.onError("No internet connection");
        }
    }

    /**
     * Errors from the check are not forwarded.
     */
    @Override
    public void onError(final Object error) {
    }

    @Override
    public void onSuccess(final Object result) {
        onConnectionChecked((Boolean) result);
    }
}
