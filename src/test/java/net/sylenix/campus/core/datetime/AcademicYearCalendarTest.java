package net.sylenix.campus.core.datetime;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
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

/** Week numbers from the year's start and the term a day falls in; term starts are UTC dates, read in London. */
@RunWith(RobolectricTestRunner.class)
public class AcademicYearCalendarTest {
  private TimeZone saved;

  @Before
  public void setUp() throws Exception {
    AppHarness.setUp();
    forgetInstance();
    saved = TimeZone.getDefault();
    TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
  }

  @After
  public void tearDown() throws Exception {
    forgetInstance();
    TimeZone.setDefault(saved);
  }

  /** The calendar is cached for the process; an earlier test's university must not leak in. */
  static void forgetInstance() throws Exception {
    Field field = AcademicYearCalendar.class.getDeclaredField("instance");
    field.setAccessible(true);
    field.set(null, null);
  }

  /** Saves a university whose terms are given as title, term time and UTC start date. */
  static void saveTerms(Object... terms) {
    University university = new University();
    university.id = "northgate";
    university.name = "University of Northgate";
    List<DayDetail> list = new ArrayList<>();
    for (int i = 0; i < terms.length; i += 3) {
      DayDetail term = new DayDetail();
      term.title = (String) terms[i];
      term.termTime = (Boolean) terms[i + 1];
      term.startDate = DateFormatter.parseDate((String) terms[i + 2]);
      list.add(term);
    }
    university.terms = list;
    UniversitySaver.saveUniversity(university);
  }

  @Test
  public void weeksAreSevenDayBlocksUpToFiftyTwo() {
    AcademicYearCalendar year = new AcademicYearCalendar(DateFormatter.parseDate("2024-09-02"));
    int[] days = {0, 6, 7, 20, 363, 364};
    int[] weeks = {1, 1, 2, 3, 52, -1};
    for (int i = 0; i < days.length; i++) {
      assertEquals("day " + days[i], weeks[i], year.getWeekNumber(DateUtils.addDays(local(2024, 9, 2, 12, 0, 0), days[i])));
    }
  }

  @Test
  public void aDayBelongsToTheLastTermStartedByItsDate() {
    saveTerms("Autumn Term", true, "2024-09-02", "Winter Break", false, "2024-12-09", "Spring Term", true, "2024-12-30");
    AcademicYearCalendar year = AcademicYearCalendar.getInstance();
    assertEquals(DateFormatter.parseDate("2024-09-02"), year.getAcademicYearStart());

    DayDetail before = year.findTermFor(local(2024, 9, 1, 12, 0, 0));
    assertEquals("Before Academic Year", before.title);
    assertFalse(before.termTime);
    // 00:30 in London is still 1 September in UTC, but it is the term's first day here
    assertEquals("Autumn Term", year.findTermFor(local(2024, 9, 2, 0, 30, 0)).title);
    assertEquals("Winter Break", year.findTermFor(local(2024, 12, 29, 23, 0, 0)).title);

    Date spring = local(2025, 1, 13, 9, 0, 0); // day 133, week 20; Spring starts in week 18
    assertEquals(Integer.valueOf(18), year.getTermNumber(spring));
    assertEquals(3, year.getRelativeWeek(spring));
  }
}
