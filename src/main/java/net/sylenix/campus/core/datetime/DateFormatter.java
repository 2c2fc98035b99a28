package net.sylenix.campus.core.datetime;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateFormatter {
    
    /**
     * Formats the instant in UTC as yyyy-MM-dd HH:mm, where month2, month3 and month4 hold the
     * day, hour and minute.
     */
    public static String formatUtcTimestamp(final Date date) {
        final Calendar calendar = DateUtils.toCalendar(date);
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        final int year1 = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1.
        final int month1 = calendar.get(Calendar.MONTH) + 1;
        final int month2 = calendar.get(Calendar.DAY_OF_MONTH);
        final int month3 = calendar.get(Calendar.HOUR_OF_DAY);
        final int month4 = calendar.get(Calendar.MINUTE);
        return String.format("%04d-%02d-%02d %02d:%02d", new Object[] {
                Integer.valueOf(year1),
                Integer.valueOf(month1),
                Integer.valueOf(month2),
                Integer.valueOf(month3),
                Integer.valueOf(month4)
        });
    }
    
    /**
     * Unlike formatUtcTimestamp, this renders in the default time zone.
     */
    public static String formatWithPattern(final Date date, final String pattern) {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));
        return simpleDateFormat.format(date);
    }
    
    /**
     * Reads positions 0-4, 5-7 and 8-10 as year, month and day at UTC midnight, and never checks
     * the separator characters. Text under 10 characters gives null, and non-digits throw
     * NumberFormatException.
     */
    public static Date parseDate(final String text) {
        Date date = null;
        try {
            date = DateUtils.toUtcDate((new Integer(text.substring(0,
                    4))).intValue(), (new Integer(text.substring(5,
                    7))).intValue(), (new Integer(text.substring(8,
                    10))).intValue());
            return date;
        }
        catch (StringIndexOutOfBoundsException stringindexoutofboundsexception) {
            return date;
        }
        
    }
    
    /**
     * Seconds come from the default zone, and they match UTC for any zone whose offset is whole
     * minutes.
     */
    public static String formatUtcTimestampWithSeconds(final Date date) {
        final int seconds = DateUtils.getCalendarField(date, Calendar.SECOND);
        return String.format("%s:%02d", new Object[] {
                formatUtcTimestamp(date),
                Integer.valueOf(seconds)
        });
    }
    
    /**
     * Works like parseDate, with the hour at 11-13 and the minute at 14-16. It needs at least 16
     * characters, else it returns null.
     */
    public static Date parseDateTime(final String text) {
        Date date = null;
        try {
            date = DateUtils.toUtcDateTime((new Integer(text.substring(0,
                    4))).intValue(), (new Integer(text.substring(5,
                    7))).intValue(), (new Integer(text.substring(8,
                    10))).intValue(), (new Integer(text.substring(11,
                    13))).intValue(), (new Integer(text.substring(14,
                    16))).intValue());
            return date;
        }
        catch (StringIndexOutOfBoundsException stringindexoutofboundsexception) {
            return date;
        }
        
    }
}
