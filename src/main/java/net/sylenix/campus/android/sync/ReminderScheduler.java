/*
 * Runs a one-time full reschedule of reminder alarms, recorded under "hasRescheduledReminders" in
 * the preference store. Once that flag is set, scheduleReminders calls back at once. Otherwise it
 * starts a RescheduleTask on a new thread, which reports through the shared static callback.
 */
package net.sylenix.campus.android.sync;

import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.model.Callback;

public final class ReminderScheduler {

    /**
     * RescheduleTask reads this field. A second scheduleReminders call before the task finishes
     * replaces it.
     */
    static Callback callback;

    public static void markRemindersRescheduled() {
        ComponentHolder.getComponent().getPreferenceStore().putBoolean("hasRescheduledReminders", true);
    }

    public static void scheduleReminders(final Callback callback) {
        ReminderScheduler.callback = callback;
        if (ComponentHolder.getComponent().getPreferenceStore().getBoolean("hasRescheduledReminders", false))
            callback.onSuccess(null);
        else
            startRescheduling();
    }

    private static void startRescheduling() {
        new Thread(new RescheduleTask()).start();
    }

}
