/*
 * Does calendar arithmetic in the default zone and builds UTC dates from fields. Each helper
 * converts a Date through toCalendar, which starts from a cleared calendar in the default zone.
 * daysBetween and minutesBetween count by stepping one unit at a time until sameDay or sameMinute
 * match, and the other helpers add fields or read them.
 */
package net.sylenix.campus.core.datetime;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class DateUtils {
    
    public static int daysBetween(final Date date1, final Date date2) {
        int step;
        // The step sets the sign of the result: a later date2 counts up, an earlier one counts
        // down, and equal dates return 0 at once.
        if (date1.compareTo(date2) < 0) {
            step = 1;
        }
        else {
            step = -1;
        }
        final Calendar calendar = toCalendar(date1);
        final Calendar calendar2 = toCalendar(date2);
        int days = 0;
        // Counts date changes, not 24-hour spans: 23:00 to 01:00 the next day gives 1, while 01:00
        // to 23:00 on one day gives 0. The loop runs once for each day of the gap.
        while (!sameDay(calendar, calendar2)) {
            days += step;
            calendar.add(Calendar.DAY_OF_MONTH, step);
        }
        return days;
    }
    
    static Calendar newLocalCalendar() {
        final GregorianCalendar gregorianCalendar = new GregorianCalendar();
        // clear() zeroes every field, milliseconds included, before any setTime or set.
        gregorianCalendar.clear();
        gregorianCalendar.setTimeZone(TimeZone.getDefault());
        return gregorianCalendar;
    }
    
    public static Date toUtcDate(final int year, final int month, final int day) {
        return toUtcDateTime(year, month, day, 0, 0);
    }
    
    public static Date toUtcDateTime(
            final int year,
            final int month,
            final int day,
            final int hour,
            final int minute){
        return toUtcDateTimeWithSeconds(year, month, day, hour, minute, 0);
    }
    
    public static Date toUtcDateTimeWithSeconds(
            final int year,
            final int month,
            final int day,
            final int hour,
            final int minute,
            final int second) {
        final Calendar utcCalendar = newLocalCalendar();
        // The zone switches to UTC before set, so the fields are read as UTC. A lenient calendar
        // lets values roll over, so month 13 becomes January of the next year.
        utcCalendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        // month is 1-based here, Calendar expects 0-based
        utcCalendar.set(year, month - 1, day, hour, minute, second);
        return utcCalendar.getTime();
    }
    
    public static Date startOfDay(final Date date) {
        // Gives midnight in the default zone on the date's local day.
        final Calendar calendar = toCalendar(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
    
    public static Date addMinutes(final Date date, final int minutes) {
        final Calendar calendar = toCalendar(date);
        calendar.add(Calendar.MINUTE, minutes);
        return calendar.getTime();
    }
    
    private static boolean sameMinute(final Calendar calendar, final Calendar calendar2) {
        return sameDay(calendar, calendar2)
                && calendar.get(Calendar.HOUR_OF_DAY) == calendar2.get(Calendar.HOUR_OF_DAY)
                && calendar.get(Calendar.MINUTE) == calendar2.get(Calendar.MINUTE);
    }
    
    public static int minutesBetween(final Date date1, final Date date2) {
        int step;
        if (date1.compareTo(date2) < 0) {
            step = 1;
        }
        else {
            step = -1;
        }
        final Calendar calendar = toCalendar(date1);
        final Calendar calendar2 = toCalendar(date2);
        int minutes = 0;
        // Seconds are ignored: 10:00:59 to 10:01:00 gives 1, and the loop runs once for each
        // minute of the gap.
        while (!sameMinute(calendar, calendar2)) {
            minutes += step;
            calendar.add(Calendar.MINUTE, step);
        }
        return minutes;
    }
    
    public static Date startOfNextDay(final Date date) {
        return addDays(startOfDay(date), 1);
    }
    
    public static Date subtractMinutes(final Date date, final int minutes) {
        return addMinutes(date, -minutes);
    }
    
    private static boolean sameDay(final Calendar calendar, final Calendar calendar2) {
        return calendar.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
                && calendar.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
    }
    
    static Calendar toCalendar(final Date time) {
        final Calendar localCalendar = newLocalCalendar();
        localCalendar.setTime(time);
        return localCalendar;
    }
    
    public static Date addDays(final Date date, final int days) {
        final Calendar calendar = toCalendar(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }
    
    public static boolean isSameDay(final Date date1, final Date date2) {
        return sameDay(toCalendar(date1), toCalendar(date2));
    }
    
    /**
     * field is a Calendar field constant, and the value is taken in the default zone.
     */
    public static int getCalendarField(final Date date, final int field) {
        return toCalendar(date).get(field);
    }
}
