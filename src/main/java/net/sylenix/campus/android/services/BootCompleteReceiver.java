package net.sylenix.campus.android.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.sylenix.campus.core.ComponentHolder;

/**
 * This class receives the action "BOOT COMPLETED" from the android system when the phone has
 * just been switched on. Then all alarm manager alarms are deleted so we need to reschedule alarms.
 */
public class BootCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (ComponentHolder.getComponent() != null) {
            ComponentHolder.getComponent().getReminderScheduler().rescheduleReminders();
        }

    }
}
