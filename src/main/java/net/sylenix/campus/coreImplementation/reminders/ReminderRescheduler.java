package net.sylenix.campus.coreImplementation.reminders;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import net.sylenix.campus.android.services.ReminderAlarmReceiverService;
import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.model.reminder.ScheduledReminder;
import net.sylenix.campus.coreImplementation.entities.AndroidEvent;

import static net.sylenix.campus.core.logic.ReminderScheduler.nextReminder;

/**
 * This {@link Runnable} cancels the alarms of every possible event identifier and then schedules
 * reminders for the stored {@link Booking}s.
 * <br><br>
 * The number of scheduled reminders is capped.
 */
class ReminderRescheduler implements Runnable {

    /**
     * Shared state with the scheduler: its context, alarm manager and the stopRequested and
     * running flags this runnable reads and writes.
     */
    final ReminderScheduler scheduler;


    ReminderRescheduler(ReminderScheduler scheduler) {
        this.scheduler = scheduler;
    }


    /**
     * Creates an intent to be used to create an alarm reminder of the given {@link ScheduledReminder}. This
     * is used in {@link #scheduleAlarm(ScheduledReminder)}.
     *
     * @param item The {@link ScheduledReminder} holding information about the date, type and {@link Booking}
     *             that is going to be scheduled.
     * @param event The {@link AndroidEvent} associated with the given {@link ScheduledReminder}.
     *
     * @return An {@link Intent} that starts the {@link ReminderAlarmReceiverService} with the event and its reminder flag.
     */
    private Intent buildIntent(ScheduledReminder item, AndroidEvent event) {
        // Create an intent that will be executed when the alarm runs
        Bundle bundle = new Bundle();
        // The event goes in as a Parcelable, so it has to survive AndroidEvent.writeToParcel and
        // its CREATOR on the way to the service.
        bundle.putParcelable("event", event);
        bundle.putBoolean("reminderDate", item.silenced);

        Intent intent = new Intent(scheduler.context, ReminderAlarmReceiverService.class);
        // Everything travels nested inside the single "bundle" extra rather than as top-level
        // extras.
        intent.putExtra("bundle", bundle);

        return intent;
    }

    /**
     * Take care of everything related to reminders for events.
     */
    private void scheduleAll() {
        // Cancel the alarms of every possible event identifier
        cancelAllAlarms();
        // Schedule a limited number of reminders for the stored events
        scheduleEvents();
    }

    /**
     * Add the {@link ScheduledReminder} to the list of queued alarms using the scheduler's {@link AlarmManager}.
     *
     * @param item The {@link ScheduledReminder} holding information about the date, type and {@link Booking}
     *             that is going to be scheduled.
     *
     * @see AlarmManager
     */
    private void scheduleAlarm(ScheduledReminder item) {
        // Nothing to schedule without a reminder
        if (item != null) {
            // Create the pending alarm, which will be given to a alarm manager
            // The pending alarm will run the intent created by the given reminder
            AndroidEvent event = (AndroidEvent) item.booking;
            // item.booking must be an AndroidEvent here, otherwise the cast throws
            // ClassCastException.
            Intent intent = buildIntent(item, event);
            // The event identifier is the request code. With FLAG_UPDATE_CURRENT, a second
            // reminder for the same identifier reuses the pending intent with the new extras, and
            // set replaces the earlier alarm. A null identifier throws NullPointerException when
            // it is unboxed.
            PendingIntent pendingIntent = PendingIntent.getService(scheduler.context, event.getEventId(),
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The alarm wakes up the device when it goes off
            // Give a system alarm manager the pending alarm to execute it
            scheduler.alarmManager.set(AlarmManager.RTC_WAKEUP, item.time.getTime(),
                    pendingIntent);
        }
    }

    /**
     * Schedule the next reminder of the given {@link Booking} with {@link #scheduleAlarm(ScheduledReminder)}, if there is one.
     *
     * @param event The {@link Booking} whose next reminder is to be scheduled.
     *
     * @see AlarmManager
     */
    private void scheduleEvent(Booking event) {
        // Work out the next reminder of the event
        scheduleAlarm(nextReminder(event));
    }

    /**
     * Cancel the alarms of every identifier below twice the highest stored event identifier.
     */
    private void cancelAllAlarms() {
        // Get the maximum event identifier
        int maxEventId = ((EventStore) ComponentHolder.getComponent().getBookingRepository()).maxEventId();
        // Cancel any alert scheduling, stopping early when another run has been requested
        for (int alertId = 0; alertId < maxEventId * 2 && !scheduler.stopRequested; alertId++)
            scheduler.cancelAlarm(alertId);
    }

    /**
     * Keep scheduling the stored events, at most 401 of them, until another run is requested.
     */
    private void scheduleEvents() {
        // Counts every booking visited, including those that produced no reminder.
        int count = 0;
        for (Booking event : (List<Booking>) ComponentHolder.getComponent().getBookingRepository().getUpcomingEvents()) {
            // The stop flag is checked before each booking, so a new request ends this pass early.
            if (!scheduler.stopRequested) {
                // Schedule at most 401 reminders
                if (count <= 400) {
                    // A booking with no next reminder passes null and schedules nothing, but it
                    // still counts toward the cap.
                    scheduleEvent(event);
                } else {
                    // Indices 0 to 400 pass, so at most 401 bookings are handled.
                    break;
                }
            } else {
                break;
            }
            count++;
        }
    }

    /**
     * Schedule all alarms while marking the scheduler as running, and start over if another run
     * has been requested in the meantime.
     */
    @Override
    public void run() {
        // The flag is set before any work so that others can see a run is in progress.
        scheduler.running = true;
        // Schedule all of the alarms
        scheduleAll();
        // If another reschedule has been requested, run the whole method
        if (scheduler.stopRequested) {
            // Clear the flag first, or the rerun would stop at once. Every extra request adds one
            // level of recursion.
            scheduler.stopRequested = false;
            run();
        }
        // Mention that the scheduler is not running
        scheduler.running = false;
    }
}
