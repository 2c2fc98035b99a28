/*
 * Checks the labels DateLabels gives days relative to a fixed "now", and how RangeFormatter writes
 * an event's time span. labels writes the date into DateLabels' private static overrideNow by
 * reflection, then formats each day at an offset from it. tearDown resets overrideNow to null, so
 * no pinned time leaks into other tests. London zone and US locale are set before each test and
 * restored after. range builds an unsaved booking through the component's repository. It is used
 * to compare user-calendar spans with timetable-calendar spans.
 */
package net.sylenix.campus.core.datetime;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import net.sylenix.campus.AppHarness;
import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.model.CalendarItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static net.sylenix.campus.core.datetime.DateUtilsTest.local;
import static org.junit.Assert.*;

/** Relative day names (Monday-first weeks, "now" pinned by DateLabels' own override) and event time spans. */
@RunWith(RobolectricTestRunner.class)
public class DateLabelsTest {
  private final TimeZone savedZone = TimeZone.getDefault();
  private final Locale savedLocale = Locale.getDefault();

  @Before
  public void setUp() throws Exception {
    AppHarness.setUp();
    TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
    // A fixed US locale keeps day and month names in English for the expected strings.
    Locale.setDefault(Locale.US);
  }

  @After
  public void tearDown() throws Exception {
    // With no offsets the loop does nothing, so this call only clears overrideNow.
    labels(null);
    TimeZone.setDefault(savedZone);
    Locale.setDefault(savedLocale);
  }

  /** Labels of the days at these distances from {@code now}. */
  private static String labels(Date now, int... days) throws Exception {
    Field field = DateLabels.class.getDeclaredField("overrideNow");
    field.setAccessible(true);
    field.set(null, now);
    StringBuilder result = new StringBuilder();
    for (int day : days) {
      // Each label ends with '|', so the expected strings end with one too.
      result.append(DateLabels.formatRelativeDay(DateUtils.addDays(now, day))).append('|');
    }
    return result.toString();
  }

  private static String range(Date start, Date end, boolean allDay, CalendarItem calendar) {
    Booking booking = ComponentHolder.getComponent().getBookingRepository().createEvent();
    booking.setStartDate(start);
    booking.setEndDate(end);
    booking.setAllDay(allDay);
    booking.setCalendar(calendar);
    return RangeFormatter.formatEventRange(booking);
  }

  @Test
  public void daysFromAWednesdayNameThisNextAndLastWeek() throws Exception {
    // Wednesday 10 January: +4 is Sunday 14, the end of this week, so it has a bare name. +5 and
    // +11 fall in next week. +12 is Monday 22, past next week, so it gets a full date.
    assertEquals("Today|Tomorrow|Sunday|Next Monday|Next Sunday|Monday 22 January|",
        labels(local(2024, 1, 10, 15, 0), 0, 1, 4, 5, 11, 12));
    // −2 is Monday 8, still this week. −3 and −9 fall in last week, the Monday-to-Sunday week of
    // 1–7 January. −10 is earlier than that, so it gets a full date.
    assertEquals("Yesterday|Monday|Last Sunday|Last Monday|31 December 2023|",
        labels(local(2024, 1, 10, 15, 0), -1, -2, -3, -9, -10));
  }

  @Test
  public void sundayIsTheLastDayOfItsWeek() throws Exception {
    // From Sunday 14, −6 is Monday 8 of the same week and −7 is Sunday 7 of last week. This shows
    // Sunday closes its week.
    assertEquals("Next Tuesday|Monday|Last Sunday|", labels(local(2024, 1, 14, 9, 0), 2, -6, -7));
  }

  @Test
  public void spansShareTheDateAndASuffixAndTimetableEventsShowTheirStart() {
    CalendarItem user = ComponentHolder.getComponent().getConfigStore().getUserCalendar();
    CalendarItem timetable = ComponentHolder.getComponent().getConfigStore().getTimetableCalendar();
    String day = DateLabels.formatDateLabel(local(2024, 1, 10, 0, 0));
    // When both ends are on one day, the date is written once. A shared am suffix is written only
    // at the end, and ":00" is dropped.
    assertEquals(day + ", 10-11:30am", range(local(2024, 1, 10, 10, 0), local(2024, 1, 10, 11, 30), false, user));
    assertEquals(day + ", 11am-1pm", range(local(2024, 1, 10, 11, 0), local(2024, 1, 10, 13, 0), false, user));
    // A span that crosses midnight writes the end date again before its time.
    assertEquals(day + ", 10pm-" + DateLabels.formatDateLabel(local(2024, 1, 11, 0, 0)) + ", 1am",
        range(local(2024, 1, 10, 22, 0), local(2024, 1, 11, 1, 0), false, user));
    // A timetable event shows only the date when it is all-day, and only its start time when it is
    // not.
    assertEquals(day, range(local(2024, 1, 10, 0, 0), local(2024, 1, 11, 0, 0), true, timetable));
    assertEquals(day + ", 10am", range(local(2024, 1, 10, 10, 0), local(2024, 1, 10, 11, 0), false, timetable));
  }
}
