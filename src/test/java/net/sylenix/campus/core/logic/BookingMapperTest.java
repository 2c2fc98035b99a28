/*
 * Checks the two BookingMapper steps for fetched events. The helper builds zero-length bookings on
 * the user calendar through the component's repository. groupByDay splits a list into DayBooking
 * entries by London day. resolveBookings replaces a fetched booking with the stored one that has
 * the same id. London is the default zone during each test.
 */
package net.sylenix.campus.core.logic;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import net.sylenix.campus.AppHarness;
import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.datetime.DateUtils;
import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.model.DayBooking;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** Fetched event lists: stored copies swapped in by remote id, then grouped by local day. */
@RunWith(RobolectricTestRunner.class)
public class BookingMapperTest {
  private final TimeZone saved = TimeZone.getDefault();

  @Before
  public void setUp() throws Exception {
    AppHarness.setUp();
    TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
  }

  @After
  public void tearDown() {
    TimeZone.setDefault(saved);
  }

  private static Booking booking(int id, String title, Date start) {
    Booking booking = ComponentHolder.getComponent().getBookingRepository().createEvent();
    booking.setId(id);
    booking.setTitle(title);
    booking.setStartDate(start);
    booking.setEndDate(start);
    booking.setCalendar(ComponentHolder.getComponent().getConfigStore().getUserCalendar());
    return booking;
  }

  private static String titles(List bookings) {
    StringBuilder titles = new StringBuilder();
    for (Object booking : bookings) titles.append(((Booking) booking).getTitle());
    return titles.toString();
  }

  @Test
  public void groupsInFirstSeenOrderByTheLocalDay() {
    // In London, a is 10:00 Monday, b is 00:30 Tuesday and c is 16:00 Monday. So Monday holds a
    // and c in input order, and b starts a second day.
    Date monday = DateUtils.toUtcDateTime(2024, 7, 1, 9, 0);
    List days = BookingMapper.groupByDay(Arrays.asList(booking(1, "a", monday),
        booking(2, "b", DateUtils.toUtcDateTime(2024, 7, 1, 23, 30)), // 00:30 on Tuesday in London
        booking(3, "c", DateUtils.toUtcDateTime(2024, 7, 1, 15, 0))));
    assertEquals(2, days.size());
    // A group's day is local midnight, as given by startOfDay, not the first booking's time.
    assertEquals(DateUtils.startOfDay(monday), ((DayBooking) days.get(0)).getDay());
    assertEquals("ac", titles(((DayBooking) days.get(0)).getBookings()));
    assertEquals("b", titles(((DayBooking) days.get(1)).getBookings()));
  }

  @Test
  public void storedCopiesReplaceFetchedOnesWithTheSameRemoteId() {
    Date start = DateUtils.addDays(new Date(), 1);
    ComponentHolder.getComponent().getBookingRepository().saveEvent(booking(7, "Stored", start));
    // Id 8 has no stored copy, so "Other" stays. Id 7 was saved, so "Stored" replaces "Fetched" in
    // the same place in the list.
    assertEquals("OtherStored", titles(BookingMapper.resolveBookings(Arrays.asList(booking(8, "Other", start), booking(7, "Fetched", start)))));
  }
}
