package net.sylenix.campus.core.datetime;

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

/** How an event's time span is written on its details page. */
@RunWith(RobolectricTestRunner.class)
public class RangeFormatterTest {
  private TimeZone savedZone;
  private Locale savedLocale;

  @Before
  public void setUp() throws Exception {
    AppHarness.setUp();
    savedZone = TimeZone.getDefault();
    savedLocale = Locale.getDefault();
    TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
    Locale.setDefault(Locale.US);
  }

  @After
  public void tearDown() {
    TimeZone.setDefault(savedZone);
    Locale.setDefault(savedLocale);
  }

  private static Booking booking(Date start, Date end, boolean allDay, CalendarItem calendar) {
    Booking booking = ComponentHolder.getComponent().getBookingRepository().createEvent();
    booking.setStartDate(start);
    booking.setEndDate(end);
    booking.setAllDay(allDay);
    booking.setCalendar(calendar);
    return booking;
  }

  @Test
  public void sameDayRangesShareTheDateAndACommonSuffix() {
    Date day = local(2024, 1, 10, 0, 0, 0);
    String label = DateLabels.formatDateLabel(day);
    assertEquals(label + ", 10-11:30am",
        RangeFormatter.formatDateRange(booking(local(2024, 1, 10, 10, 0, 0), local(2024, 1, 10, 11, 30, 0), false, null)));
    assertEquals(label + ", 11am-1pm",
        RangeFormatter.formatDateRange(booking(local(2024, 1, 10, 11, 0, 0), local(2024, 1, 10, 13, 0, 0), false, null)));
    Date nextDay = local(2024, 1, 11, 1, 0, 0);
    assertEquals(label + ", 10pm-" + DateLabels.formatDateLabel(nextDay) + ", 1am",
        RangeFormatter.formatDateRange(booking(local(2024, 1, 10, 22, 0, 0), nextDay, false, null)));
  }

  @Test
  public void allDayShowsTheDateAndTimetableEventsTheirStart() {
    Date start = local(2024, 1, 10, 10, 0, 0);
    Date end = local(2024, 1, 10, 11, 0, 0);
    String label = DateLabels.formatDateLabel(start);
    CalendarItem timetable = ComponentHolder.getComponent().getConfigStore().getTimetableCalendar();
    CalendarItem user = ComponentHolder.getComponent().getConfigStore().getUserCalendar();
    assertEquals(label, RangeFormatter.formatEventRange(booking(start, end, true, user)));
    assertEquals(label + ", 10am", RangeFormatter.formatEventRange(booking(start, end, false, timetable)));
    assertEquals(label + ", 10-11am", RangeFormatter.formatEventRange(booking(start, end, false, user)));
  }
}
