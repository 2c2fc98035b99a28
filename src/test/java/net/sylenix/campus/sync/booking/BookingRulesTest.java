/*
 * Exercises booking creation, sync change handling and the pending-bookings cache in the
 * Europe/London zone; tearDown restores the earlier zone and clears the static cache so neither
 * leaks into other tests.
 */
package net.sylenix.campus.sync.booking;

import java.time.LocalDateTime;
import java.util.*;

import net.sylenix.campus.AppHarness;
import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.model.*;
import net.sylenix.campus.coreImplementation.entities.AndroidEvent;
import net.sylenix.campus.coreImplementation.reminders.EventStore;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** Series building, sync change detection and the pending-bookings cache (London time). */
@RunWith(RobolectricTestRunner.class)
public class BookingRulesTest {
  /**
   * Captured at construction, before setUp changes the default, so tearDown can put the original
   * zone back.
   */
  private final TimeZone zone = TimeZone.getDefault();
  private EventStore store;

  @Before
  public void setUp() throws Exception {
    AppHarness.setUp();
    TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
    store = (EventStore) ComponentHolder.getComponent().getBookingRepository();
  }

  @After
  public void tearDown() {
    TimeZone.setDefault(zone);
    PendingBookings.resetPendingBookings();
  }

  /**
   * Parses local time in the current default zone, so it gives London times only after setUp.
   */
  private static Date at(String local) {
    return Date.from(LocalDateTime.parse(local).atZone(TimeZone.getDefault().toZoneId()).toInstant());
  }

  private static BookingRequest request(String title, Date... dates) {
    BookingRequest r = new BookingRequest();
    r.title = title;
    r.startHour = 9;
    r.startMinute = 30;
    r.durationMinutes = 90;
    r.repeatDates.addAll(Arrays.asList(dates));
    return r;
  }

  @Test
  public void timedBookingKeepsItsClockTimeOnTheDayClocksGoForward() {
    // Europe/London moves from GMT to BST at 01:00 on 31 March 2024; the test expects the 15:00
    // reference time to be dropped and 09:30 to 11:00 kept as wall-clock times that day.
    Booking b = BookingCreator.fillBooking(new AndroidEvent(), request("x"), at("2024-03-31T15:00"));
    assertEquals(at("2024-03-31T09:30"), b.getStartDate());
    assertEquals(at("2024-03-31T11:00"), b.getEndDate());
  }

  @Test
  public void requestWithoutTitleOrDatesSavesNothingAndAnEditKeepsItsCalendar() {
    // One request has an empty title and a date, the other a title but no dates; both must throw
    // before anything is stored.
    for (BookingRequest bad : new BookingRequest[] {request("", at("2024-06-03T00:00")), request("x")}) {
      try {
        BookingCreator.create(bad);
        fail();
      } catch (InvalidRequestException expected) {
      }
    }
    assertEquals(0, store.maxEventId());

    BookingRequest edit = request("Lab", at("2024-06-03T00:00"), at("2024-06-10T00:00"));
    edit.existing = new AndroidEvent();
    edit.existing.setCalendar(ComponentHolder.getComponent().getConfigStore().getTimetableCalendar());
    // The edit has two dates, so the series holds two bookings, and the second one is expected in
    // the existing event's Timetable calendar.
    List series = store.getSeries((Booking) BookingCreator.create(edit).get(0));
    assertEquals(2, series.size());
    assertEquals("Timetable", ((Booking) series.get(1)).getCalendar().getName());
  }

  @Test
  public void titleOnlyChangeIsAppliedWithoutARecordAndAMoveRecordKeepsTheOldDay() {
    Booking stored = BookingCreator.fillBooking(store.createEvent(), request("Quiz"), at("2024-06-03T00:00"));
    stored.setId(5);
    stored.setLocation("Bar");
    stored.setCalendar(ComponentHolder.getComponent().getConfigStore().getUserCalendar());
    store.saveEvent(stored);

    BookingChange change = (BookingChange) BookingCreator.fillBooking(new BookingChange(), request("Pub Quiz"), at("2024-06-03T00:00"));
    change.setId(5);
    change.setLocation("Bar");
    BookingSync sync = new BookingSync();
    sync.processChanges(Arrays.asList(change));

    assertTrue(sync.pendingList.isEmpty());
    assertEquals("Pub Quiz", store.getEventByRemoteId(5).getTitle());

    // Only the day differs from the stored booking, which by now has the new title; this change
    // must leave a pending record flagged as a day change.
    BookingChange moved = (BookingChange) BookingCreator.fillBooking(new BookingChange(), request("Pub Quiz"), at("2024-06-04T00:00"));
    moved.setId(5);
    moved.setLocation("Bar");
    sync.processChanges(Arrays.asList(moved));
    assertTrue(((Change) sync.pendingList.get(0)).isDayChanged());
  }

  @Test
  public void cacheHitsOnlyOnAnEqualListUntilReset() {
    PendingBookings.pendingResult = new BookingResult();
    PendingBookings.pendingItems = Arrays.asList("a", "b");
    // List.equals compares elements in order, so a different list type with the same items hits
    // and a reversed list misses.
    assertTrue(PendingBookings.isPending(new ArrayList<>(Arrays.asList("a", "b"))));
    assertFalse(PendingBookings.isPending(Arrays.asList("b", "a")));
    PendingBookings.resetPendingBookings();
    assertFalse(PendingBookings.isPending(Arrays.asList("a", "b")));
  }
}
