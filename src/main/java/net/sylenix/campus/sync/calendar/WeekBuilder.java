/*
 * Builds the list of weeks shown in a calendar view, each holding seven DayInfo entries that run
 * Monday to Sunday. The range starts at the Monday of the academic year's first week, or one week
 * before today if today is earlier. It ends at the first Monday on or after a bound 53 weeks past
 * the academic year start, or one week past today if today has reached that bound. Each week takes
 * its label and term flag from the term AcademicYearCalendar finds for its Monday.
 */
package net.sylenix.campus.sync.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import net.sylenix.campus.core.model.DayDetail;
import net.sylenix.campus.core.datetime.AcademicYearCalendar;
import net.sylenix.campus.core.datetime.DateUtils;

public class WeekBuilder {

    private static int weeks(int weeks) {
        // Converts weeks to days, for example -1 gives -7 and 53 gives 371.
        return weeks * 7;
    }

    public static List buildWeeks() {
        List result = new ArrayList();
        AcademicYearCalendar calendar = AcademicYearCalendar.getInstance();
        Date academicYearStart = DateUtils.startOfDay(calendar.getAcademicYearStart());
        GregorianCalendar dateCursor = new GregorianCalendar();
        dateCursor.setTimeZone(TimeZone.getDefault());
        dateCursor.setTime(academicYearStart);
        Date today = DateUtils.startOfDay(new Date());
        if (today.before(academicYearStart)) {
            dateCursor.setTime(today);
            dateCursor.add(Calendar.DAY_OF_MONTH, weeks(-1));
        }
        // Moves the cursor to a Monday in its calendar week, so the first loop pass starts a new
        // WeekInfo.
        dateCursor.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        GregorianCalendar upper = new GregorianCalendar();
        upper.setTimeZone(TimeZone.getDefault());
        upper.setTime(academicYearStart);
        upper.add(Calendar.DAY_OF_MONTH, weeks(53));

        // Today on or after the bound extends the range to a week past today, so the current week
        // is always included.
        if (!today.before(upper.getTime())) {
            upper.setTime(today);
            upper.add(Calendar.DAY_OF_MONTH, weeks(1));
        }

        WeekInfo week = null;

        // Continues past the upper bound until the last week is complete.
        while (dateCursor.before(upper) || dateCursor.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            Date day = dateCursor.getTime();

            if (dateCursor.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
                // Each looked-up term must be non-null, since its fields are read directly.
                DayDetail term = calendar.findTermFor(day);
                week = new WeekInfo();
                week.weekId = calendar.getRelativeWeek(day);
                week.termTime = term.termTime;
                week.label = term.title;

                result.add(week);
            }

            DayInfo dayInfo = new DayInfo();
                week.days.add(dayInfo);
            dayInfo.date = day;
            // Calendar.MONTH is zero-based, so January (0) and March (2) count as even and
            // February (1) does not.
            dayInfo.evenMonth = dateCursor.get(Calendar.MONTH) % 2 == 0;
            // Exact Date equality, so this matches only when the cursor's time equals today's
            // start-of-day value.
            dayInfo.today = day.equals(today);
            dayInfo.dayOfMonth = dateCursor.get(Calendar.DAY_OF_MONTH);
            dayInfo.month = dateCursor.get(Calendar.MONTH);
            int dayOfWeek = dateCursor.get(Calendar.DAY_OF_WEEK);
            dayInfo.weekend = dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY;
            dateCursor.add(Calendar.DAY_OF_MONTH, 1);
            // Pins the hour to zero after each step so the cursor stays on day starts as it
            // advances.
            dateCursor.set(Calendar.HOUR_OF_DAY, 0);
        }
        return result;
    }

}
