/*
 * Runs EventStore queries and ConfigStore calendar handling through the database, with New York as
 * the default zone. event builds an unsaved AndroidEvent with its own new "quiz" calendar, the
 * given remote id and a length in minutes. save stores such an event with no id. at reads a local
 * date-time in whatever the default zone is when it is called, so it must run after setUp. The
 * tests cover day queries across a clock change, busy checks, series numbering, upcoming queries
 * and calendar selection.
 */
package net.sylenix.campus.coreImplementation.reminders;

import java.time.LocalDateTime;
import java.util.*;

import net.sylenix.campus.AppHarness;
import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.datetime.DateUtils;
import net.sylenix.campus.core.model.*;
import net.sylenix.campus.core.service.ConfigStore;
import net.sylenix.campus.coreImplementation.entities.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** EventStore's queries and CalendarStore, through the real database and CalendarMapper (New York time). */
@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {
  private final TimeZone zone = TimeZone.getDefault();
  private EventStore store;
  private ConfigStore calendars;

  @Before
  public void setUp() throws Exception {
    AppHarness.setUp();
    // New York is used because its clocks go forward on 2024-03-10, which gives a 23-hour day.
    TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
    // The repository is cast, because the series and busy queries used here belong to EventStore.
    store = (EventStore) ComponentHolder.getComponent().getBookingRepository();
    calendars = ComponentHolder.getComponent().getConfigStore();
  }

  @After
  public void tearDown() {
    TimeZone.setDefault(zone);
  }

  static Date at(String local) {
    return Date.from(LocalDateTime.parse(local).atZone(TimeZone.getDefault().toZoneId()).toInstant());
  }

  private static AndroidEvent event(Integer remoteId, Date start, int minutes) {
    AndroidEvent e = new AndroidEvent();
    AndroidCalendar cal = new AndroidCalendar();
    cal.setName("quiz");
    cal.setDisplayName("Quiz");
    e.setCalendar(cal);
    e.setId(remoteId);
    e.setTitle("t");
    e.setStartDate(start);
    e.setEndDate(DateUtils.addMinutes(start, minutes));
    return e;
  }

  private AndroidEvent save(Date start, int minutes) {
    AndroidEvent e = event(null, start, minutes);
    store.saveEvent(e);
    return e;
  }

  private static List<Date> starts(List events) {
    List<Date> out = new ArrayList<>();
    for (Object e : events) out.add(((Booking) e).getStartDate());
    return out;
  }

  @Test
  public void eventsOnDayCoverTheWholeLocalDayOfTwentyThreeHours() {
    // 2024-03-10 is the day New York moves its clocks forward.
    for (String t : new String[] {"2024-03-11T00:00", "2024-03-10T23:59", "2024-03-10T00:00", "2024-03-09T23:59"}) save(at(t), 30);
    // Only the two starts within 10 March are returned. A fixed 24-hour window from midnight would
    // run to 01:00 on 11 March and wrongly include the event at 00:00.
    assertEquals(Arrays.asList(at("2024-03-10T00:00"), at("2024-03-10T23:59")), starts(store.getEventsOnDay(at("2024-03-10T12:00"))));
  }

  @Test
  public void busyIsHalfOpenAndFirstOfDayCountsFromOneMinutePastMidnight() {
    AndroidEvent lecture = save(at("2024-06-03T10:00"), 60);
    // Busy runs from start to end with the end left out: 10:00 is busy, and 11:00 and 09:59 are
    // not.
    assertTrue(store.isBusyAt(at("2024-06-03T10:00")));
    assertFalse(store.isBusyAt(at("2024-06-03T11:00")));
    assertFalse(store.isBusyAt(at("2024-06-03T09:59")));

    // An event at exactly midnight does not count as earlier than the lecture, but one at 00:01
    // does.
    save(at("2024-06-03T00:00"), 10);
    assertTrue(store.isFirstEventOfDay(lecture));
    save(at("2024-06-03T00:01"), 10);
    assertFalse(store.isFirstEventOfDay(lecture));
  }

  @Test
  public void eachSavedSeriesTakesTheNextIdAndALoneEventIsItsOwnSeries() {
    store.saveSeries(Arrays.asList(event(null, at("2024-06-10T09:00"), 60)));
    AndroidEvent late = event(null, at("2024-06-17T09:00"), 60);
    store.saveSeries(Arrays.asList(late, event(null, at("2024-06-03T09:00"), 60)));

    // The second saveSeries call is numbered 2, one more than the first.
    assertEquals(Integer.valueOf(2), late.getSeriesId());
    // The series comes back ordered by start, even though the later event was saved first.
    assertEquals(Arrays.asList(at("2024-06-03T09:00"), at("2024-06-17T09:00")), starts(store.getSeries(late)));
    AndroidEvent alone = event(null, at("2024-06-04T09:00"), 60);
    // An event with no series comes back as a list holding only itself.
    assertEquals(Arrays.asList(alone), store.getSeries(alone));
  }

  @Test
  public void upcomingStartStrictlyLaterAndRemoteOnesNeedAnId() {
    long now = System.currentTimeMillis();
    // Event 7 began an hour ago and is still running. Event 8 starts in an hour. The event with no
    // id starts in two hours.
    store.saveEvent(event(7, new Date(now - 3600000L), 120));
    store.saveEvent(event(8, new Date(now + 3600000L), 60));
    save(new Date(now + 7200000L), 60);

    // Event 7 is left out although it is still running, because only starts after now count. Of
    // the other two, only event 8 has a remote id.
    assertEquals(2, store.getUpcomingEvents().size());
    List remote = store.getUpcomingRemoteEvents();
    assertEquals(1, remote.size());
    assertEquals(Integer.valueOf(8), ((Booking) remote.get(0)).getId());
  }

  @Test
  public void userCalendarIsMadeOnceAndSelectedCalendarsComeSortedByName() {
    // Two calls give the same row, so the user calendar is created once and then reused.
    assertEquals(((AndroidCalendar) calendars.getUserCalendar()).getRowId(), ((AndroidCalendar) calendars.getUserCalendar()).getRowId());
    for (String name : new String[] {"zeta", "alpha", "mid"}) {
      AndroidCalendar c = new AndroidCalendar();
      c.setName(name);
      c.setDisplayName(name);
      c.setVisible(!name.equals("mid"));
      calendars.saveCalendar(c);
    }
    // "mid" is hidden, so it is left out, and the rest are sorted by name.
    assertEquals("[alpha, zeta]", names(calendars.getSelectedCalendars()));

    CalendarItem alpha = calendars.getCalendar("alpha");
    alpha.setVisible(false);
    // Saving the changed visibility is what takes alpha out of the selection.
    calendars.saveCalendar(alpha);
    assertEquals("[zeta]", names(calendars.getSelectedCalendars()));
  }

  private static String names(List items) {
    List<String> out = new ArrayList<>();
    for (Object c : items) out.add(((CalendarItem) c).getName());
    return out.toString();
  }
}
