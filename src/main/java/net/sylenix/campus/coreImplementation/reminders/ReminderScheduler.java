package net.sylenix.campus.coreImplementation.reminders;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.service.NetworkClient;
import net.sylenix.campus.android.App;
import net.sylenix.campus.android.services.ReminderAlarmReceiverService;
import net.sylenix.campus.coreImplementation.entities.AndroidEvent;

/**
 * Reminder alarms are service PendingIntents keyed by event id.
 */
public class ReminderScheduler implements NetworkClient {
    final Context context = App.getAppContext();
    final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    private final Intent reminderIntent = new Intent(context, ReminderAlarmReceiverService.class);
    volatile boolean running;
    volatile boolean stopRequested;

    private void cancelReminder(Booking event) {
        // Only AndroidEvent is accepted. A null event id throws NullPointerException when unboxed.
        cancelAlarm(((AndroidEvent) event).getEventId());
    }

    @Override
    public synchronized void rescheduleReminders() {
        // While a reschedule is running, only a stop request is raised and no second thread
        // starts. The flag is set here, before the thread starts, so a call right after this one
        // sees it.
        if (running) {
            stopRequested = true;
            return;
        } else {
            running = true;
            Thread thread = new Thread(new ReminderRescheduler(this));
            thread.start();
        }
    }

    public void cancelAlarm(int eventId) {
        // Cancelling needs the same intent and event id used when the alarm was scheduled, so the
        // PendingIntent matches it.
        PendingIntent pendingIntent = PendingIntent.getService(context, eventId, new Intent(reminderIntent), PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
    }

    @Override
    public void removeReminder(Booking entity) {
        cancelReminder(entity);
    }
}
