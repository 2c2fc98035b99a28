/*
 * Checks that ReminderChecker.check keeps a stored university whose term began this calendar year,
 * and swaps it for the server's entry once the term is from last year and the month is August or
 * later. Each check runs in the background, so the test settles or waits before reading
 * UniversityStore.
 */
package net.sylenix.campus.sync;

import java.util.Calendar;
import java.util.Collections;

import net.sylenix.campus.AppHarness;
import net.sylenix.campus.core.datetime.DateUtils;
import net.sylenix.campus.core.model.DayDetail;
import net.sylenix.campus.core.model.University;
import net.sylenix.campus.university.UniversitySaver;
import net.sylenix.campus.university.UniversityStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** Refreshing the stored university from the server's list once its academic year has passed. */
@RunWith(RobolectricTestRunner.class)
public class ReminderCheckerTest {
  /**
   * Read once, so the term years and the August test both use the date the test began.
   */
  private final Calendar now = Calendar.getInstance();

  @Before
  public void setUp() throws Exception {
    AppHarness.setUp();
  }

  /** A university whose only term started on 15 January of the given year. */
  private static University university(String name, int year) {
    University university = new University();
    university.id = "northgate"; // listed after Eastbrook
    university.name = name;
    DayDetail term = new DayDetail();
    term.startDate = DateUtils.toUtcDate(year, 1, 15);
    university.terms = Collections.singletonList(term);
    return university;
  }

  @Test
  public void lastYearsTermsAreRefreshedFromAugust() throws Exception {
    UniversitySaver.saveUniversity(university("Stale", now.get(Calendar.YEAR)));
    ReminderChecker.check();
    AppHarness.settle();
    assertEquals("Stale", UniversityStore.getUniversity().name);

    UniversitySaver.saveUniversity(university("Stale", now.get(Calendar.YEAR) - 1));
    ReminderChecker.check();
    // Calendar months count from zero, so AUGUST is 7 and September to December also count; a run
    // in July expects the name to stay Stale.
    boolean due = now.get(Calendar.MONTH) >= Calendar.AUGUST;
    AppHarness.waitFor(() -> !UniversityStore.getUniversity().name.equals("Stale"));
    assertEquals(due ? "University of Northgate" : "Stale", UniversityStore.getUniversity().name);
  }
}
