/*
 * Plain JUnit checks, with no Robolectric, of DateUtils day arithmetic and DateFormatter parsing
 * and formatting. London is the default zone during each test and is restored after it. local
 * builds a London wall-clock Date whatever the default zone is; the other date tests import it.
 */
package net.sylenix.campus.core.datetime;

import java.time.Instant;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

/** Day arithmetic in the default zone and the UTC text form of dates, with London (UTC+1 in summer) as default zone. */
public class DateUtilsTest {
  private TimeZone saved;

  @Before
  public void setUp() {
    saved = TimeZone.getDefault();
    TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
  }

  @After
  public void tearDown() {
    TimeZone.setDefault(saved);
  }

  /** A London wall-clock time. */
  public static Date local(int year, int month, int day, int hour, int minute) {
    Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("Europe/London"));
    // Clearing first zeroes seconds and milliseconds, so the built dates compare equal to dates
    // built elsewhere.
    calendar.clear();
    // Calendar months count from 0, so the 1-based month is shifted.
    calendar.set(year, month - 1, day, hour, minute);
    return calendar.getTime();
  }

  @Test
  public void daysCountLocalCalendarDates() {
    // Only two hours apart, but the calendar dates differ, so the count is 1. Swapping the
    // arguments gives −1.
    assertEquals(1, DateUtils.daysBetween(local(2024, 1, 10, 23, 0), local(2024, 1, 11, 1, 0)));
    assertEquals(-1, DateUtils.daysBetween(local(2024, 1, 11, 1, 0), local(2024, 1, 10, 23, 0)));
    Date lateUtc = DateUtils.toUtcDateTime(2024, 7, 1, 23, 30); // already 2 July in London
    // 12:00 UTC is 13:00 on 1 July in London, while 23:30 UTC is 00:30 on 2 July. So the two fall
    // on different London days.
    assertFalse(DateUtils.isSameDay(lateUtc, DateUtils.toUtcDateTime(2024, 7, 1, 12, 0)));
  }

  @Test
  public void nextDayStepsADateNotTwentyFourHours() { // 31 March 2024 has 23 hours in London
    assertEquals(local(2024, 4, 1, 0, 0), DateUtils.startOfNextDay(local(2024, 3, 31, 12, 0)));
    // Adding a day keeps 09:00 on the clock, although only 23 hours pass.
    assertEquals(local(2024, 4, 1, 9, 0), DateUtils.addDays(local(2024, 3, 31, 9, 0), 1));
  }

  @Test
  public void timestampsAreWrittenInUtcAndPatternsInTheDefaultZone() {
    Date date = DateUtils.toUtcDateTimeWithSeconds(2024, 7, 31, 23, 5, 7);
    assertEquals(Date.from(Instant.parse("2024-07-31T23:05:07Z")), date);
    assertEquals("2024-07-31 23:05:07", DateFormatter.formatUtcTimestampWithSeconds(date));
    // The same instant formats as 00:05 on 1 August, because London is one hour ahead of UTC in
    // summer.
    assertEquals("2024-08-01 00:05", DateFormatter.formatWithPattern(date, "yyyy-MM-dd HH:mm"));
  }

  @Test
  public void parsingReadsUtcFieldsAndShortTextGivesNull() {
    assertEquals(Date.from(Instant.parse("2024-03-05T00:00:00Z")), DateFormatter.parseDate("2024-03-05"));
    assertEquals(Date.from(Instant.parse("2024-07-05T09:07:00Z")), DateFormatter.parseDateTime("2024-07-05T09:07:00"));
    // Text that is too short gives null rather than an exception.
    assertNull(DateFormatter.parseDate("2024-03"));
    assertNull(DateFormatter.parseDateTime("2024-03-05 09"));
  }
}
