/*
 * Checks the weeks WeekBuilder.buildWeeks makes from stored terms, in UTC: build saves a term and
 * a break, then verifies every day cell, and the tests check where the grid starts, how long it
 * runs and how weeks are labelled and numbered.
 */
package net.sylenix.campus.sync.calendar;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import net.sylenix.campus.AppHarness;
import net.sylenix.campus.core.datetime.DateFormatter;
import net.sylenix.campus.core.datetime.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static net.sylenix.campus.core.datetime.AcademicYearCalendarTest.saveTerms;
import static org.junit.Assert.*;

/** The repeat-dates grid: whole Monday-first weeks over the academic year, and always around today. */
@RunWith(RobolectricTestRunner.class)
public class WeekBuilderTest {
  private final TimeZone saved = TimeZone.getDefault();
  /**
   * Monday of the current ISO week in UTC; on a Sunday that is six days back.
   */
  private final LocalDate monday = LocalDate.now(ZoneOffset.UTC).with(DayOfWeek.MONDAY);

  @Before
  public void setUp() throws Exception {
    AppHarness.setUp();
    TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
  }

  @After
  public void tearDown() throws Exception {
    saveTerms();
    TimeZone.setDefault(saved);
  }

  /** Weeks for a year starting on the Monday {@code weeks} weeks from this one, with a break 10 weeks in; checks every day. */
  private List<WeekInfo> build(int weeks) throws Exception {
    saveTerms("Autumn Term", true, monday.plusWeeks(weeks).toString(), "Winter Break", false, monday.plusWeeks(weeks + 10).toString());
    List<WeekInfo> result = WeekBuilder.buildWeeks();
    // expected starts at the grid's first day and moves one day per cell, so the weeks must be
    // consecutive with no gaps or repeats.
    Date today = DateUtils.startOfDay(new Date()), expected = first(result);
    int todays = 0;
    for (WeekInfo week : result) {
      assertEquals(7, week.days.size());
      for (int i = 0; i < 7; i++, expected = DateUtils.addDays(expected, 1)) {
        DayInfo day = (DayInfo) week.days.get(i);
        assertEquals(expected, day.date);
        // Maps cell index to Calendar.DAY_OF_WEEK: index 0 gives 2 (MONDAY), 5 gives 7 (SATURDAY)
        // and 6 gives 1 (SUNDAY).
        assertEquals((i + 1) % 7 + 1, DateUtils.getCalendarField(day.date, Calendar.DAY_OF_WEEK));
        assertEquals(i >= 5, day.weekend);
        assertEquals(day.date.equals(today), day.today);
        todays += day.today ? 1 : 0;
      }
    }
    // Exactly one cell may be today, which also requires today to fall inside the grid.
    assertEquals(1, todays);
    return result;
  }

  private static Date first(List<WeekInfo> weeks) {
    return ((DayInfo) weeks.get(0).days.get(0)).date;
  }

  @Test
  public void yearInProgressRunsFiftyThreeWeeksFromItsStartWithTermWeeks() throws Exception {
    List<WeekInfo> weeks = build(-6);
    assertEquals(DateFormatter.parseDate(monday.minusWeeks(6).toString()), first(weeks));
    assertEquals(53, weeks.size());
    assertEquals("Autumn Term", weeks.get(1).label);
    assertTrue(weeks.get(1).termTime);
    // weekId counts weeks within the current period: index 1 is the second Autumn week and index
    // 11 the second break week, both numbered 2.
    assertEquals(2, weeks.get(1).weekId);
    assertEquals("Winter Break", weeks.get(10).label);
    assertFalse(weeks.get(10).termTime);
    assertEquals(2, weeks.get(11).weekId);
  }

  @Test
  public void yearNotYetStartedOrLongPastStillShowsTheWeeksAroundToday() throws Exception {
    Date today = DateUtils.startOfDay(new Date());
    List<WeekInfo> early = build(3);
    int before = DateUtils.daysBetween(first(early), today); // from the week of today - 7 days
    assertTrue(before + " days", before >= 6 && before <= 13);
    assertEquals("Before Academic Year", early.get(1).label);
    assertFalse(early.get(1).termTime);

    List<WeekInfo> late = build(-60);
    // The grid's last day is its first day plus the number of weeks times 7 minus 1, the Sunday of
    // its final week.
    int after = DateUtils.daysBetween(today, DateUtils.addDays(first(late), late.size() * 7 - 1)); // to the week of today + 7
    assertTrue(after + " days", after >= 6 && after <= 12);
  }
}
