package net.sylenix.campus.core.datetime;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

/** Day and minute arithmetic in the default zone (London, with its 23-hour day on 31 March 2024). */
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

  static Date local(int year, int month, int day, int hour, int minute, int second) {
    Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("Europe/London"));
    calendar.clear();
    calendar.set(year, month - 1, day, hour, minute, second);
    return calendar.getTime();
  }

  @Test
  public void daysCountLocalCalendarDates() {
    assertEquals(1, DateUtils.daysBetween(local(2024, 1, 10, 23, 0, 0), local(2024, 1, 11, 1, 0, 0)));
    assertEquals(-1, DateUtils.daysBetween(local(2024, 1, 11, 1, 0, 0), local(2024, 1, 10, 23, 0, 0)));
    Date lateUtc = DateUtils.toUtcDateTime(2024, 7, 1, 23, 30); // already 2 July in London
    assertFalse(DateUtils.isSameDay(lateUtc, DateUtils.toUtcDateTime(2024, 7, 1, 12, 0)));
    assertEquals(local(2024, 7, 2, 0, 0, 0), DateUtils.startOfDay(lateUtc));
  }

  @Test
  public void nextDayStepsADateNotTwentyFourHours() {
    assertEquals(local(2024, 4, 1, 0, 0, 0), DateUtils.startOfNextDay(local(2024, 3, 31, 12, 0, 0)));
    assertEquals(local(2024, 4, 1, 9, 0, 0), DateUtils.addDays(local(2024, 3, 31, 9, 0, 0), 1));
    assertEquals(1, DateUtils.daysBetween(local(2024, 3, 31, 0, 0, 0), local(2024, 4, 1, 0, 0, 0)));
  }

  @Test
  public void minutesIgnoreSecondsAndKeepTheSign() {
    assertEquals(1, DateUtils.minutesBetween(local(2024, 1, 10, 10, 0, 59), local(2024, 1, 10, 10, 1, 0)));
    assertEquals(-90, DateUtils.minutesBetween(local(2024, 1, 10, 11, 30, 0), local(2024, 1, 10, 10, 0, 0)));
  }
}
