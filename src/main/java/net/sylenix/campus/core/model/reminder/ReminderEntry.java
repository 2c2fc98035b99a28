/*
 * One reminder type's saved settings, as read and written by SettingsStore.
 */
package net.sylenix.campus.core.model.reminder;

public class ReminderEntry {
    public ReminderType type;
    public boolean enabled;
    public int minutesBefore;
}
