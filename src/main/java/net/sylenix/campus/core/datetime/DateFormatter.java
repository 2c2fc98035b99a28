/*
 * Turns dates into text and parses fixed-layout text back into dates. The timestamp methods print
 * UTC fields and formatWithPattern uses the default zone. The two parse methods read digits at
 * fixed offsets and build UTC dates through DateUtils, so parseDateTime reads back what
 * formatUtcTimestamp writes.
 */
package net.sylenix.campus.core.datetime;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateFormatter {
    
    /**
     * Formats the instant in UTC as yyyy-MM-dd HH:mm.
     */
    public static String formatUtcTimestamp(final Date date) {
        final Calendar calendar = DateUtils.toCalendar(date);
        // Changing the zone after toCalendar has set the instant keeps that instant and makes get
        // return UTC fields.
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH) + 1;
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        final int hour = calendar.get(Calendar.HOUR_OF_DAY);
        final int minute = calendar.get(Calendar.MINUTE);
        return String.format("%04d-%02d-%02d %02d:%02d",
                year,
                month,
                day,
                hour,
                minute);
    }
    
    public static String formatWithPattern(final Date date, final String pattern) {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        return simpleDateFormat.format(date);
    }
    
    public static Date parseDate(final String text) {
        Date date = null;
        try {
            // Reads year, month and day at offsets 0, 5 and 8 and skips the separators. Text under
            // 10 characters returns null, and non-digit fields throw NumberFormatException, which
            // is not caught.
            date = DateUtils.toUtcDate(Integer.parseInt(text.substring(0,
                    4)), Integer.parseInt(text.substring(5,
                    7)), Integer.parseInt(text.substring(8,
                    10)));
            return date;
        }
        catch (StringIndexOutOfBoundsException e) {
            return date;
        }
        
    }
    
    public static String formatUtcTimestampWithSeconds(final Date date) {
        // Seconds come from the default zone, and they match UTC's whenever the zone offset is a
        // whole number of minutes.
        final int seconds = DateUtils.getCalendarField(date, Calendar.SECOND);
        return String.format("%s:%02d",
                formatUtcTimestamp(date),
                seconds);
    }
    
    public static Date parseDateTime(final String text) {
        Date date = null;
        try {
            // Also reads the hour at offset 11 and the minute at offset 14, so the text needs 16
            // characters.
            date = DateUtils.toUtcDateTime(Integer.parseInt(text.substring(0,
                    4)), Integer.parseInt(text.substring(5,
                    7)), Integer.parseInt(text.substring(8,
                    10)), Integer.parseInt(text.substring(11,
                    13)), Integer.parseInt(text.substring(14,
                    16)));
            return date;
        }
        catch (StringIndexOutOfBoundsException e) {
            return date;
        }
        
    }
}
