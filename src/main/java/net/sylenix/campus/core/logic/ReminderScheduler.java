/*
 * Works out the next reminder for a booking. The booking decides a reminder type, and that type's
 * saved entry gives a minute offset. The reminder time is the start minus that offset. The
 * reminder is flagged silenced when the repository reports a busy slot at that time. Settings come
 * from SettingsStore, and booking queries go to the shared repository.
 */
package net.sylenix.campus.core.logic;

import java.util.Date;

import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.model.reminder.ReminderEntry;
import net.sylenix.campus.core.model.reminder.ReminderType;
import net.sylenix.campus.core.model.reminder.ScheduledReminder;
import net.sylenix.campus.core.service.BookingRepository;
import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.datetime.DateUtils;

public class ReminderScheduler {
    /**
     * Returns null when reminders are off globally, when the type's entry is disabled, or when the
     * computed time is already past. A time equal to now still counts.
     */
    public static ScheduledReminder nextReminder(Booking booking) {
        ScheduledReminder result = null;
        if (SettingsStore.remindersEnabled()) {
            ReminderEntry reminderEntry = SettingsStore.loadReminder(ReminderScheduler.typeOf(booking));
            if (reminderEntry.enabled) {
                ScheduledReminder reminder = ReminderScheduler.createReminder(booking, reminderEntry);
                if (!reminder.time.before(new Date())) {
                    result = reminder;
                }
            }
        }
        return result;
    }

    private static ScheduledReminder createReminder(Booking booking, ReminderEntry reminderEntry) {
        ScheduledReminder result = new ScheduledReminder();
        result.booking = booking;
        // With the default offset of 15, a booking starting at 10:00 gets a reminder at 09:45.
        result.time = DateUtils.subtractMinutes(booking.getStartDate(), reminderEntry.minutesBefore);
        result.silenced = ReminderScheduler.isSilenced(result.time);
        return result;
    }

    private static boolean isSilenced(Date time) {
        // The repository is queried only when the SilenceDuringEvents setting is on; otherwise the
        // reminder is never silenced.
        return SettingsStore.isSilenceDuringEvents() ? ComponentHolder.getComponent().getBookingRepository().isBusyAt(time) : false;
    }

    public static ReminderType typeOf(Booking booking) {
        BookingRepository repository = ComponentHolder.getComponent().getBookingRepository();
        // All-day takes precedence; isFirstEventOfDay is consulted only for timed bookings.
        return booking.isAllDay() ? ReminderType.AllDay : (repository.isFirstEventOfDay(booking) ? ReminderType.FirstOfDay : ReminderType.Default);
    }
}
