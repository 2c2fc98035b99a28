/*
 * Computed reminder: the booking, when it fires, and whether it stays silent.
 */
package net.sylenix.campus.core.model.reminder;

import java.util.Date;

import net.sylenix.campus.core.model.Booking;

public class ScheduledReminder {
    public Booking booking;
    public Date time;
    public boolean silenced;
}
