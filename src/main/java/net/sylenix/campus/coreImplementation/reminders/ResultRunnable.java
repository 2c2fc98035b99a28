/*
 * Runs on the thread ResultForwardingCallback starts and calls the original caller's onSuccess
 * with the timetable result, reaching that callback through the gate its parent holds.
 */
package net.sylenix.campus.coreImplementation.reminders;

import net.sylenix.campus.core.model.TimetableResult;

class ResultRunnable
        implements Runnable {
    final ResultForwardingCallback parent;
    final TimetableResult result;

    ResultRunnable(final ResultForwardingCallback resultForwardingCallback, final TimetableResult result) {
        parent = resultForwardingCallback;
        this.result = result;
    }

    @Override
    public void run() {
        parent.parent.callback.onSuccess(result);
    }
}
