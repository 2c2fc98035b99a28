/*
 * Builds readable day and time labels in the default zone. currentDate supplies "now" and takes
 * overrideNow when it is set. formatRelativeDay counts calendar days from that moment and uses
 * getWeekdayOffset to decide which weekday names count as this, next or last week. Other dates
 * fall back to formatDateLabel, which shows the weekday only within the current year.
 */
package net.sylenix.campus.core.datetime;

import java.util.Calendar;
import java.util.Date;

public class DateLabels {
    
    /**
     * When non-null, currentDate returns this instead of the clock, which fixes every relative
     * label.
     */
    private static Date overrideNow;
    
    // Monday-based index of today's weekday (Monday = 0, Sunday = 6)
    private static int getWeekdayOffset() {
        // Calendar numbers Sunday 1 and Monday 2, so subtracting 2 handles Monday to Saturday and
        // Sunday needs its own case.
        final int dayOfWeek = DateUtils.getCalendarField(currentDate(), Calendar.DAY_OF_WEEK);
        if (dayOfWeek == Calendar.SUNDAY) {
            return 6;
        }
        return dayOfWeek - 2;
    }
    
    public static String formatHour12(final int hour) {
        int hour12;
        // Expects 0 to 23: 0 gives 12am, 12 gives 12pm and 13 gives 1pm.
        if (hour % 12 == 0) {
            hour12 = 12;
        }
        else {
            hour12 = hour % 12;
        }
        String suffix;
        if (hour < 12) {
            suffix = "am";
        }
        else {
            suffix = "pm";
        }
        final StringBuilder sb = new StringBuilder();
        sb.append(hour12);
        sb.append(suffix);
        return sb.toString();
    }
    
    public static String formatDayAndTime(final Date date) {
        final String dateLabel = formatDateLabel(date);
        final String timeLabel = formatTimeOfDay(date);
        final StringBuilder sb = new StringBuilder();
        sb.append(dateLabel);
        sb.append(", ");
        sb.append(timeLabel);
        return sb.toString();
    }
    
    public static String formatWithPattern(final Date date, final String pattern) {
        return DateFormatter.formatWithPattern(date, pattern);
    }
    
    public static String formatTimeOfDay(final Date date) {
        String pattern;
        // On the hour the minutes are dropped, so 15:00 prints 3pm and 15:20 prints 3:20pm after
        // lowercasing.
        if (DateUtils.getCalendarField(date, Calendar.MINUTE) == 0) {
            pattern = "ha";
        }
        else {
            pattern = "h:mma";
        }
        return formatWithPattern(date, pattern).toLowerCase();
    }
    
    private static Date currentDate() {
        if (DateLabels.overrideNow != null) {
            return DateLabels.overrideNow;
        }
        return new Date();
    }
    
    /**
     * daysToNextMonday is the number of days until next Monday. From a Wednesday
     * (daysToNextMonday = 5), 4 ahead gives Sunday, 5 Next Monday, 11 Next Sunday and 12 the full
     * date. Going back, 2 gives Monday, 3 Last Sunday, 9 Last Monday and 10 the full date.
     * Distances count calendar days, not hours.
     */
    public static String formatRelativeDay(final Date date) {
        int inLastWeek = 1;
        final long daysBetween = DateUtils.daysBetween(currentDate(), date);
        // Runs from 1 on a Sunday to 7 on a Monday.
        final int daysToNextMonday = 7 - getWeekdayOffset();
        final boolean isToday = daysBetween == 0L;
        final boolean isFuture = daysBetween >= 0L;
        final long distance = Math.abs(daysBetween);
        String label;
        if (isToday) {
            label = "Today";
        }
        else {
            if (isFuture) {
                boolean inNextWeek = true;
                // From a Sunday (daysToNextMonday = 1), distance 1 returns Tomorrow first,
                // distances 2 to 7 give Next and the weekday, and 8 gives the full date.
                if (distance > 14L || distance - daysToNextMonday >= 7L) {
                    inNextWeek = false;
                }
                final boolean isTomorrow = distance == 1L;
                final boolean beforeNextMonday = distance < daysToNextMonday;
                int inThisWeek = 1;
                if (!beforeNextMonday) {
                    inThisWeek = 0;
                }
                if (isTomorrow) {
                    return "Tomorrow";
                }
                if (inThisWeek != 0) {
                    return formatWithPattern(date, "EEEE");
                }
                if (inNextWeek) {
                    final StringBuilder sb = new StringBuilder();
                    sb.append("Next ");
                    sb.append(formatWithPattern(date, "EEEE"));
                    return sb.toString();
                }
            }
            else {
                // 7 - daysToNextMonday is the number of days since this Monday. From a Monday it
                // is 0, so distance 1 is Yesterday, 2 to 7 give Last and the weekday, and 8 gives
                // the full date.
                if (distance > 14L || distance - (7 - daysToNextMonday) > 7L) {
                    inLastWeek = 0;
                }
                if (distance == 1L) {
                    return "Yesterday";
                }
                if (distance <= 7 - daysToNextMonday) {
                    return formatWithPattern(date, "EEEE");
                }
                if (inLastWeek != 0) {
                    final StringBuilder sb2 = new StringBuilder();
                    sb2.append("Last ");
                    sb2.append(formatWithPattern(date, "EEEE"));
                    return sb2.toString();
                }
            }
            // Dates beyond the next or last week reach this line and get the full date label.
            label = formatDateLabel(date);
        }
        return label;
    }
    
    public static String formatDateLabel(final Date date) {
        final boolean sameYear = DateUtils.getCalendarField(date, Calendar.YEAR) == DateUtils.getCalendarField(currentDate(), Calendar.YEAR);
        if (sameYear) {
            return formatWithPattern(date, "EEEE d MMMM");
        }
        return formatWithPattern(date, "d MMMM yyyy");
    }
}
