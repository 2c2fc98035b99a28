package net.sylenix.campus.core.datetime;

import java.util.Calendar;
import java.util.Date;

public class DateLabels {
    
    private static Date overrideNow;
    
    // Monday-based index of today's weekday (Monday = 0, Sunday = 6)
    private static int getWeekdayOffset() {
        // Calendar numbers Sunday 1 through Saturday 7, so subtracting 2 maps Monday to 0.
        final int calendarField = DateUtils.getCalendarField(currentDate(), Calendar.DAY_OF_WEEK);
        if (calendarField == Calendar.SUNDAY) {
            return 6;
        }
        return calendarField - 2;
    }
    
    /**
     * Expects an hour from 0 to 23: 0 gives 12am, 12 gives 12pm and 13 gives 1pm.
     */
    public static String formatHour12(final int n) {
        int n2;
        if (n % 12 == 0) {
            n2 = 12;
        }
        else {
            n2 = n % 12;
        }
        String s;
        if (n < 12) {
            s = "am";
        }
        else {
            s = "pm";
        }
        final StringBuilder sb = new StringBuilder();
        sb.append(n2);
        sb.append(s);
        return sb.toString();
    }
    
    public static String formatDayAndTime(final Date date) {
        final String formatDateLabel = formatDateLabel(date);
        final String formatTimeOfDay = formatTimeOfDay(date);
        final StringBuilder sb = new StringBuilder();
        sb.append(formatDateLabel);
        sb.append(", ");
        sb.append(formatTimeOfDay);
        return sb.toString();
    }
    
    public static String formatWithPattern(final Date date, final String s) {
        return DateFormatter.formatWithPattern(date, s);
    }
    
    /**
     * On the hour this shows 3pm, otherwise 3:05pm, always in lower case.
     */
    public static String formatTimeOfDay(final Date date) {
        String pattern;
        if (DateUtils.getCalendarField(date, Calendar.MINUTE) == 0) {
            pattern = "ha";
        }
        else {
            pattern = "h:mma";
        }
        return formatWithPattern(date, pattern).toLowerCase();
    }
    
    /**
     * When overrideNow is set, it replaces the current time for every label here.
     */
    private static Date currentDate() {
        if (DateLabels.overrideNow != null) {
            return DateLabels.overrideNow;
        }
        return new Date();
    }
    
    /**
     * n2 is the number of days until next Monday. From a Wednesday (n2 = 5), 4 ahead gives Sunday,
     * 5 Next Monday, 11 Next Sunday and 12 the full date. Going back, 2 gives Monday, 3 Last
     * Sunday, 9 Last Monday and 10 the full date. Distances count calendar days, not hours.
     */
    public static String formatRelativeDay(final Date date) {
        int n = 1;
        final long daysBetween = DateUtils.daysBetween(currentDate(), date);
        final int n2 = 7 - getWeekdayOffset();
        final boolean b = daysBetween == 0L;
        final boolean b2 = daysBetween >= 0L;
        final long abs = Math.abs(daysBetween);
        String s;
        if (b) {
            s = "Today";
        }
        else {
            if (b2) {
                boolean b3 = true;
                if (abs > 14L || abs - n2 >= 7L) {
                    b3 = false;
                }
                final boolean b4 = abs == 1L;
                final boolean b5 = abs < n2;
                int n3 = 1;
                if (!b5) {
                    n3 = 0;
                }
                if (b4) {
                    return "Tomorrow";
                }
                if (n3 != 0) {
                    return formatWithPattern(date, "EEEE");
                }
                if (b3) {
                    final StringBuilder sb = new StringBuilder();
                    sb.append("Next ");
                    sb.append(formatWithPattern(date, "EEEE"));
                    return sb.toString();
                }
            }
            else {
                if (abs > 14L || abs - (7 - n2) > 7L) {
                    n = 0;
                }
                if (abs == 1L) {
                    return "Yesterday";
                }
                if (abs <= 7 - n2) {
                    return formatWithPattern(date, "EEEE");
                }
                if (n != 0) {
                    final StringBuilder sb2 = new StringBuilder();
                    sb2.append("Last ");
                    sb2.append(formatWithPattern(date, "EEEE"));
                    return sb2.toString();
                }
            }
            s = formatDateLabel(date);
        }
        return s;
    }
    
    public static String formatDateLabel(final Date date) {
        // The year is shown only when it differs from the current year.
        final boolean b = DateUtils.getCalendarField(date, Calendar.YEAR) == DateUtils.getCalendarField(currentDate(), Calendar.YEAR);
        if (b) {
            return formatWithPattern(date, "EEEE d MMMM");
        }
        return formatWithPattern(date, "d MMMM yyyy");
    }
}
