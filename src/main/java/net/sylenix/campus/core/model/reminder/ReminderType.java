/*
 * Reminder categories, each with a display label and an all-day flag. Constant names also form
 * preference keys, so renaming one loses saved settings.
 */
package net.sylenix.campus.core.model.reminder;

public enum ReminderType {
    Default("Events during the day", false),
    FirstOfDay("First event of the day", false),
    AllDay("All-day reminders", true);

    public final String label;
    public final boolean allDay;

    private ReminderType(String label, boolean allDay) {
        this.label = label;
        this.allDay = allDay;
    }
}
