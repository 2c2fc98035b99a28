/*
 * Numbers weeks from the first term's start and finds the term that holds a date. getInstance
 * lazily builds one shared instance from the university's first term, and getRelativeWeek combines
 * getWeekNumber with the term that findTermFor returns to count weeks within that term.
 */
package net.sylenix.campus.core.datetime;

import java.util.Date;
import java.util.List;

import net.sylenix.campus.university.UniversityStore;
import net.sylenix.campus.core.model.DayDetail;

public class AcademicYearCalendar {
    private static AcademicYearCalendar instance;
    private final Date academicYearStart;
    
    public AcademicYearCalendar(final Date academicYearStart) {
        this.academicYearStart = academicYearStart;
    }
    
    public static AcademicYearCalendar getInstance() {
        if (AcademicYearCalendar.instance == null) {
            // An empty terms list makes get(0) throw, so at least one term must exist.
            final DayDetail firstTerm = (DayDetail) UniversityStore.getUniversity().terms.get(0);
            AcademicYearCalendar.instance =
                    new AcademicYearCalendar(firstTerm.startDate);
        }
        return AcademicYearCalendar.instance;
    }
    
    public int getWeekNumber(final Date date) {
        final int daysBetween =
                DateUtils.daysBetween(this.academicYearStart, date);
        // Week 1 covers days 0 to 6, so 10 days in gives 10/7+1 = 2. Integer division truncates
        // toward zero, so 3 days before the start gives week 1 and 7 days before gives week 0.
        final int week = daysBetween / 7 + 1;
        if (week < 0 || week > 52) {
            return -1;
        }
        return week;
    }
    
    public int getRelativeWeek(final Date date) {
        // A term starting in week 10 and a date in week 12 give 1+12-10 = 3.
        return 1 + this.getWeekNumber(date) - this.getTermStartWeek(date);
    }
    
    public Date getAcademicYearStart() {
        return this.academicYearStart;
    }
    
    /**
     * Returns the week number of the term's start.
     */
    public Integer getTermStartWeek(final Date date) {
        final DayDetail term = this.findTermFor(date);
        if (term == null) {
            return null;
        }
        return this.getWeekNumber(term.startDate);
    }
    
    /**
     * Expects terms in ascending start order. Returns the last term starting on or before the
     * date's day, or a placeholder with termTime false before the first term.
     */
    public DayDetail findTermFor(final Date date) {
        DayDetail result = new DayDetail();
        result.startDate = new Date(0L);
        result.termTime = false;
        result.title = "Before Academic Year";
        for (final DayDetail term : (List<DayDetail>) UniversityStore.getUniversity().terms) {
            // Comparing against the start of that day puts a date on a term's first day in that
            // term, even before the term's start time.
            if (date.before(
                    DateUtils.startOfDay(term.startDate))) {
                return result;
            }
            result = term;
        }
        return result;
    }
}
