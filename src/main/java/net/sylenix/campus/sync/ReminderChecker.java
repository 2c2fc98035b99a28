package net.sylenix.campus.sync;

import java.util.Date;

import net.sylenix.campus.core.model.DayDetail;
import net.sylenix.campus.core.model.University;
import net.sylenix.campus.core.datetime.DateUtils;
import net.sylenix.campus.university.UniversityStore;
import net.sylenix.campus.university.UniversitySyncer;

public class ReminderChecker {

    public static void check() {
        if (isDue()) {
            notifyReminder();
        }
    }

    /**
     * Due only when both hold: the first stored day's field-1 value is below today's, and today's
     * field-2 value is at least 7.
     */
    private static boolean isDue() {
        return lastDueDay() < today() && isLateInWeek();
    }

    private static int lastDueDay() {
        // Assumes the university has at least one day; reads only the first entry.
        return DateUtils.getCalendarField(((DayDetail) UniversityStore.getUniversity().terms.get(0)).startDate, 1);
    }

    private static int today() {
        return DateUtils.getCalendarField(new Date(), 1);
    }

    private static boolean isLateInWeek() {
        return DateUtils.getCalendarField(new Date(), 2) >= 7;
    }

    /**
     * Re-syncs the timetable; ItemRemover picks the result matching this university's id.
     */
    private static void notifyReminder() {
        final University uni = UniversityStore.getUniversity();
        UniversitySyncer.loadUniversities(new ItemRemover(uni));
    }

}
