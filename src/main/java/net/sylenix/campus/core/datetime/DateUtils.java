package net.sylenix.campus.core.datetime;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class DateUtils {
    
    /**
     * Returns a signed count of calendar days in the default zone, positive when date2 is later.
     * Time of day is ignored, so 23:00 and 01:00 the next day give 1. It walks one day per
     * iteration, so the cost grows with the gap.
     */
    public static int daysBetween(final Date date1, final Date date2) {
        final int n = 0;
        int n2;
        if (date1.compareTo(date2) < 0) {
            n2 = 1;
        }
        else {
            n2 = -1;
        }
        final Calendar calendar = toCalendar(date1);
        final Calendar calendar2 = toCalendar(date2);
        int i = n;
        while (!sameDay(calendar, calendar2)) {
            i += n2;
            calendar.add(Calendar.DAY_OF_MONTH, n2);
        }
        return i;
    }
    
    static Calendar newLocalCalendar() {
        final GregorianCalendar gregorianCalendar = new GregorianCalendar();
        // clear() zeroes every field, so later set() calls leave milliseconds at 0 instead of the
        // current time's.
        gregorianCalendar.clear();
        gregorianCalendar.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));
        return gregorianCalendar;
    }
    
    public static Date toUtcDate(final int n, final int n2, final int n3) {
        return toUtcDateTime(n, n2, n3, 0, 0);
    }
    
    public static Date toUtcDateTime(
            final int n,
            final int n2,
            final int n3,
            final int n4,
            final int n5){
        return toUtcDateTimeWithSeconds(n, n2, n3, n4, n5, 0);
    }
    
    public static Date toUtcDateTimeWithSeconds(
            final int n,
            final int n2,
            final int n3,
            final int n4,
            final int n5,
            final int n6) {
        final Calendar utcCalendar = newLocalCalendar();
        // The zone must be UTC before set() so the fields are read as UTC. Calendar is lenient, so
        // out-of-range values roll over.
        utcCalendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        // month is 1-based here, Calendar expects 0-based
        utcCalendar.set(n, n2 - 1, n3, n4, n5, n6);
        return utcCalendar.getTime();
    }
    
    /**
     * Returns midnight in the default zone.
     */
    public static Date startOfDay(final Date date) {
        final Calendar calendar = toCalendar(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
    
    public static Date addMinutes(final Date date, final int n) {
        final Calendar calendar = toCalendar(date);
        calendar.add(Calendar.MINUTE, n);
        return calendar.getTime();
    }
    
    private static boolean sameMinute(final Calendar calendar, final Calendar calendar2) {
        return sameDay(calendar, calendar2)
                && calendar.get(Calendar.HOUR_OF_DAY) == calendar2.get(Calendar.HOUR_OF_DAY)
                && calendar.get(Calendar.MINUTE) == calendar2.get(Calendar.MINUTE);
    }
    
    /**
     * Uses the same walk as daysBetween, one minute per step. Seconds are ignored, so 10:00:59 to
     * 10:01:00 gives 1.
     */
    public static int minutesBetween(final Date date1, final Date date2) {
        final int n = 0;
        int n2;
        if (date1.compareTo(date2) < 0) {
            n2 = 1;
        }
        else {
            n2 = -1;
        }
        final Calendar calendar = toCalendar(date1);
        final Calendar calendar2 = toCalendar(date2);
        int i = n;
        while (!sameMinute(calendar, calendar2)) {
            i += n2;
            calendar.add(Calendar.MINUTE, n2);
        }
        return i;
    }
    
    /**
     * Adds a calendar day rather than a fixed 24 hours, so days of 23 or 25 hours still step to
     * the next date.
     */
    public static Date startOfNextDay(final Date date) {
        return addDays(startOfDay(date), 1);
    }
    
    public static Date subtractMinutes(final Date date, final int n) {
        return addMinutes(date, -n);
    }
    
    /**
     * Compares each calendar in its own zone; every caller passes calendars from toCalendar, so
     * both are local.
     */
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
    
    public static Date addDays(final Date date, final int n) {
        final Calendar calendar = toCalendar(date);
        calendar.add(Calendar.DAY_OF_MONTH, n);
        return calendar.getTime();
    }
    
    public static boolean isSameDay(final Date date1, final Date date2) {
        return sameDay(toCalendar(date1), toCalendar(date2));
    }
    
    /**
     * n is a Calendar field constant, and the value is taken in the default zone.
     */
    public static int getCalendarField(final Date date, final int n) {
        return toCalendar(date).get(n);
    }
}
