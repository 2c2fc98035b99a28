package net.sylenix.campus.core.datetime;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static net.sylenix.campus.core.datetime.DateUtilsTest.local;
import static org.junit.Assert.*;

/** Relative day names (Monday-first weeks) and times of day, with "now" pinned through DateLabels' own override. */
public class DateLabelsTest {
  private TimeZone savedZone;
  private Locale savedLocale;

  @Before
  public void setUp() {
    savedZone = TimeZone.getDefault();
    savedLocale = Locale.getDefault();
    TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
    Locale.setDefault(Locale.US);
  }

  @After
  public void tearDown() throws Exception {
    now(null);
    TimeZone.setDefault(savedZone);
    Locale.setDefault(savedLocale);
  }

  private static void now(Date date) throws Exception {
    Field field = DateLabels.class.getDeclaredField("overrideNow");
    field.setAccessible(true);
    field.set(null, date);
  }

  private static String[] labels(Date now, int... days) {
    String[] result = new String[days.length];
    for (int i = 0; i < days.length; i++) {
      result[i] = DateLabels.formatRelativeDay(DateUtils.addDays(now, days[i]));
    }
    return result;
  }

  @Test
  public void daysFromAWednesdayNameThisNextAndLastWeek() throws Exception {
    Date wednesday = local(2024, 1, 10, 15, 0, 0);
    now(wednesday);
    assertArrayEquals(new String[] {"Today", "Tomorrow", "Sunday", "Next Monday", "Next Sunday", "Monday 22 January"},
        labels(wednesday, 0, 1, 4, 5, 11, 12));
    assertArrayEquals(new String[] {"Yesterday", "Monday", "Last Sunday", "Last Monday", "31 December 2023"},
        labels(wednesday, -1, -2, -3, -9, -10));
  }

  @Test
  public void sundayIsTheLastDayOfItsWeek() throws Exception {
    Date sunday = local(2024, 1, 14, 9, 0, 0);
    now(sunday);
    assertArrayEquals(new String[] {"Next Tuesday", "Monday", "Last Sunday"}, labels(sunday, 2, -6, -7));
  }

  @Test
  public void timesOfDayInTwelveHourForm() {
    assertEquals("3pm", DateLabels.formatTimeOfDay(local(2024, 1, 10, 15, 0, 0)));
    assertEquals("12:05am", DateLabels.formatTimeOfDay(local(2024, 1, 10, 0, 5, 0)));
    assertEquals("12am", DateLabels.formatHour12(0));
    assertEquals("12pm", DateLabels.formatHour12(12));
    assertEquals("11pm", DateLabels.formatHour12(23));
  }
}
