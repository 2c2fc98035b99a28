/*
 * Passes the timetable task's outcome to the callback held by its NetworkGatedEventTaskCallback.
 * Errors go straight through on the calling thread. A TimetableResult is delivered from a newly
 * started thread via ResultRunnable, so the caller's onSuccess does not run on the task's thread.
 */
package net.sylenix.campus.coreImplementation.reminders;

import net.sylenix.campus.core.model.Callback;
import net.sylenix.campus.core.model.TimetableResult;

class ResultForwardingCallback
        implements Callback {
    final NetworkGatedEventTaskCallback parent;

    ResultForwardingCallback(final NetworkGatedEventTaskCallback networkGatedEventTaskCallback) {
        parent = networkGatedEventTaskCallback;
    }

    @Override
    public void onError(final Object error) {
        parent.callback.onError(error);
    }

    public void onResult(final TimetableResult result) {
        new Thread(new ResultRunnable(this, result)).start();
    }

    @Override
    public void onSuccess(final Object result) {
        onResult((TimetableResult) result);
    }
}
