/*
 * Formats a booking's start and end as one label: the date alone, the start alone or a full range.
 * formatEventRange chooses the form from the booking and the timetable calendar in the
 * ConfigStore. formatDateRange joins the outputs of DateLabels and shortens the label when both
 * ends fall on one day.
 */
package net.sylenix.campus.core.datetime;

import java.util.Calendar;
import java.util.Date;

import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.model.CalendarItem;

public class RangeFormatter {
    
    /**
     * Drops a trailing am or pm; a label under 2 characters throws.
     */
    private static String stripLastTwoChars(final String label) {
        return label.substring(0, -2 + label.length());
    }
    
    /**
     * Needs ComponentHolder to hold a component. All-day bookings show only the date, and bookings
     * in the timetable calendar show only the start.
     */
    public static String formatEventRange(final Booking booking) {
        // This is read before the all-day check, so an unset component throws even for all-day
        // bookings.
        final CalendarItem timetableCalendar =
                ComponentHolder.getComponent().getConfigStore().getTimetableCalendar();
        if (booking.isAllDay()) {
            return DateLabels.formatDateLabel(booking.getStartDate());
        }
        if (booking.getCalendar().equals(timetableCalendar)) {
            final String dateLabel = DateLabels.formatDateLabel(booking.getStartDate());
            final String timeLabel = DateLabels.formatTimeOfDay(booking.getStartDate());
            final StringBuilder sb = new StringBuilder();
            sb.append(dateLabel);
            sb.append(", ");
            sb.append(timeLabel);
            return sb.toString();
        }
        return formatDateRange(booking);
    }
    
    private static boolean isSameAmPm(final Date date, final Date date2) {
        return DateUtils.getCalendarField(date, Calendar.AM_PM)
                == DateUtils.getCalendarField(date2, Calendar.AM_PM);
    }
    
    public static String formatDateRange(final Booking booking) {
        String startLabel = DateLabels.formatDayAndTime(booking.getStartDate());
        // A value under 1 means the end falls on the start's calendar day or earlier. 9am to
        // 11:30am gives "<date>, 9-11:30am", while 11am to 1pm keeps both suffixes: "<date>,
        // 11am-1pm".
        if (DateUtils.daysBetween(booking.getStartDate(), booking.getEndDate()) < 1) {
            // drop the start's am/pm suffix when the end shares it
            if (isSameAmPm(booking.getStartDate(), booking.getEndDate())) {
                startLabel = stripLastTwoChars(startLabel);
            }
            return startLabel
                    + "-"
                    + DateLabels.formatTimeOfDay(booking.getEndDate());
        }
        final String endLabel = DateLabels.formatDayAndTime(booking.getEndDate());
        final StringBuilder sb = new StringBuilder();
        sb.append(startLabel);
        sb.append("-");
        sb.append(endLabel);
        return sb.toString();
    }
}
