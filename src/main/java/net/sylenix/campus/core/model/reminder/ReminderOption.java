/*
 * Pairs a minute offset with its display label; both fields stay mutable.
 */
package net.sylenix.campus.core.model.reminder;

public class ReminderOption {
    public int minutes;
    public String label;

    public ReminderOption(int minutes, String label) {
        this.minutes = minutes;
        this.label = label;
    }
}
