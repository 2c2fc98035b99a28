package net.sylenix.campus.sync;

import java.util.Calendar;
import java.util.Date;

import net.sylenix.campus.core.model.DayDetail;
import net.sylenix.campus.core.model.University;
import net.sylenix.campus.core.datetime.DateUtils;
import net.sylenix.campus.university.UniversityStore;
import net.sylenix.campus.university.UniversitySyncer;

public class ReminderChecker {

    public static void check() {
        if (isDue()) {
            refreshUniversity();
        }
    }

    /**
     * Due only when both hold: the first term starts in a year before the current one, and the
     * current month is August or later.
     */
    private static boolean isDue() {
        return firstTermYear() < currentYear() && isAugustOrLater();
    }

    private static int firstTermYear() {
        // Assumes the university has at least one term; reads only the first entry.
        return DateUtils.getCalendarField(((DayDetail) UniversityStore.getUniversity().terms.get(0)).startDate, Calendar.YEAR);
    }

    private static int currentYear() {
        return DateUtils.getCalendarField(new Date(), Calendar.YEAR);
    }

    private static boolean isAugustOrLater() {
        return DateUtils.getCalendarField(new Date(), Calendar.MONTH) >= Calendar.AUGUST;
    }

    /**
     * Reloads the university list; ItemRemover saves the entry matching this university's id.
     */
    private static void refreshUniversity() {
        final University uni = UniversityStore.getUniversity();
        UniversitySyncer.loadUniversities(new ItemRemover(uni));
    }

}
