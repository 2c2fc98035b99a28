/*
 * Checks AcademicYearCalendar in two ways. One is week numbers counted in seven-day blocks from a
 * start date. The other is the term lookup, built from a saved university's terms. saveTerms
 * clears the calendar's cached static instance by reflection, so the next getInstance builds from
 * the university just saved. tearDown calls it with no terms, which clears that cache, and
 * restores the default zone.
 */
package net.sylenix.campus.core.datetime;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import net.sylenix.campus.AppHarness;
import net.sylenix.campus.core.model.DayDetail;
import net.sylenix.campus.core.model.University;
import net.sylenix.campus.university.UniversitySaver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static net.sylenix.campus.core.datetime.DateUtilsTest.local;
import static org.junit.Assert.*;

/** Week numbers from the year's start, and the term a day falls in; term starts are UTC dates, read in London. */
@RunWith(RobolectricTestRunner.class)
public class AcademicYearCalendarTest {
  private final TimeZone saved = TimeZone.getDefault();

  @Before
  public void setUp() throws Exception {
    AppHarness.setUp();
    TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
  }

  @After
  public void tearDown() throws Exception {
    saveTerms();
    TimeZone.setDefault(saved);
  }

  /** Saves a university with these terms (title, term time, UTC start date), and drops the calendar cached for the process. */
  public static void saveTerms(Object... terms) throws Exception {
    // Resets the private static "instance" field to null. Without this, a calendar cached by an
    // earlier test would ignore the new terms.
    Field field = AcademicYearCalendar.class.getDeclaredField("instance");
    field.setAccessible(true);
    field.set(null, null);
    // With no arguments only the cache is cleared, and no university is saved.
    if (terms.length == 0) return;
    University university = new University();
    university.id = "northgate";
    university.name = "University of Northgate";
    university.terms = new ArrayList<DayDetail>();
    // Arguments are read in triples of title, Boolean term time and date text. A count that is not
    // a multiple of three runs past the array end, and a wrong type throws ClassCastException.
    for (int i = 0; i < terms.length; i += 3) {
      DayDetail term = new DayDetail();
      term.title = (String) terms[i];
      term.termTime = (Boolean) terms[i + 1];
      term.startDate = DateFormatter.parseDate((String) terms[i + 2]);
      university.terms.add(term);
    }
    UniversitySaver.saveUniversity(university);
  }

  @Test
  public void weeksAreSevenDayBlocksUpToFiftyTwo() {
    AcademicYearCalendar year = new AcademicYearCalendar(DateFormatter.parseDate("2024-09-02"));
    // A day offset d gives week d/7 + 1: 6 → 1, 7 → 2, 20 → 3, 363 → 52. Offset 364 would be week
    // 53, which is out of range, so it gives -1.
    int[] days = {0, 6, 7, 20, 363, 364};
    int[] weeks = {1, 1, 2, 3, 52, -1};
    for (int i = 0; i < days.length; i++) {
      assertEquals("day " + days[i], weeks[i], year.getWeekNumber(DateUtils.addDays(local(2024, 9, 2, 12, 0), days[i])));
    }
  }

  @Test
  public void aDayBelongsToTheLastTermStartedByItsDate() throws Exception {
    saveTerms("Autumn Term", true, "2024-09-02", "Winter Break", false, "2024-12-09", "Spring Term", true, "2024-12-30");
    AcademicYearCalendar year = AcademicYearCalendar.getInstance();
    assertEquals(DateFormatter.parseDate("2024-09-02"), year.getAcademicYearStart());
    // A day before the first term start gets a made-up term titled "Before Academic Year" that is
    // not term time.
    assertEquals("Before Academic Year", year.findTermFor(local(2024, 9, 1, 12, 0)).title);
    assertFalse(year.findTermFor(local(2024, 9, 1, 12, 0)).termTime);
    // The Autumn start parses to 01:00 on 2 September in London. So 00:30 London counts as Autumn
    // only because the lookup compares days, not instants.
    assertEquals("Autumn Term", year.findTermFor(local(2024, 9, 2, 0, 30)).title); // still 1 September in UTC
    // Spring starts on 30 December, so 23:00 on the 29th still belongs to Winter Break.
    assertEquals("Winter Break", year.findTermFor(local(2024, 12, 29, 23, 0)).title);
    Date spring = local(2025, 1, 13, 9, 0); // day 133, week 20; Spring starts in week 18
    assertEquals(Integer.valueOf(18), year.getTermStartWeek(spring));
    // The relative week counts the term's first week as 1: 20 − 18 + 1 = 3.
    assertEquals(3, year.getRelativeWeek(spring));
  }
}
