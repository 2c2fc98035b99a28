/*
 * Immutable description of an edit to a booking, built from the booking before the edit, the
 * booking after it, and the kind of change. Title and message are computed once in the
 * constructor, so later edits to the booking objects do not alter them. START_TIME wording depends
 * on whether the start moved to another calendar day.
 */
package net.sylenix.campus.core.model;

import net.sylenix.campus.core.datetime.DateLabels;
import net.sylenix.campus.core.datetime.DateUtils;

public class Change {
    private final Booking before;
    private final Booking after;
    private final ChangeType type;
    private final String title;
    private final String message;

    public Change(Booking before, Booking after, ChangeType type) {
        this.before = before;
        this.after = after;
        this.type = type;
        // Runs after the three fields are assigned because both compute methods read them. before
        // must be non-null for every type. after is read only for START_TIME and LOCATION, so a
        // cancellation can pass null.
        this.title = this.computeTitle();
        this.message = this.computeMessage();
    }

    private String computeTitle() {
        String result;
        switch (this.type) {
            case LOCATION: {
                result = "Event location change";
                break;
            }
            case START_TIME: {
                result = this.isDayChanged() ? "Event day change" : "Event time change";
                break;
            }
            case CANCELLATION: {
                result = "Event cancelled";
                break;
            }
            // A ChangeType constant not listed above yields a null title, and computeMessage
            // likewise yields a null message.
            default: {
                result = null;
            }
        }
        return result;
    }

    private String computeMessage() {
        String result;
        String name = this.before.getTitle();
        String day = DateLabels.formatDateLabel(this.before.getStartDate());
        switch (this.type) {
            case LOCATION: {
                result = String.format("%s on %s has moved from %s to %s.", name, day, this.before.getLocation(), this.after.getLocation());
                break;
            }
            case START_TIME: {
                // For example, a move from Mon 10:00 to Mon 11:00 uses the time-only form and
                // names the day once. A move from Mon 10:00 to Tue 10:00 uses day-and-time on both
                // sides.
                result = this.isDayChanged() ? String.format("%s has moved from %s to %s.", name, DateLabels.formatDayAndTime(this.before.getStartDate()), DateLabels.formatDayAndTime(this.after.getStartDate())) : String.format("%s on %s has moved from %s to %s.", name, day, DateLabels.formatTimeOfDay(this.before.getStartDate()), DateLabels.formatTimeOfDay(this.after.getStartDate()));
                break;
            }
            case CANCELLATION: {
                result = String.format("%s on %s has been cancelled.", name, day);
                break;
            }
            default: {
                result = null;
            }
        }
        return result;
    }

    public String getTitle() {
        return this.title;
    }

    public String getMessage() {
        return this.message;
    }

    public boolean isDayChanged() {
        // Compares only start dates; end dates are ignored.
        return !DateUtils.isSameDay(this.before.getStartDate(), this.after.getStartDate());
    }
}
