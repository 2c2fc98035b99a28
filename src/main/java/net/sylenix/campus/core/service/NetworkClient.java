/*
 * Reminder control: reschedule reminders, or remove one booking's reminder.
 */
package net.sylenix.campus.core.service;

import net.sylenix.campus.core.model.Booking;

public interface NetworkClient {
    void rescheduleReminders();

    void removeReminder(Booking booking);
}
