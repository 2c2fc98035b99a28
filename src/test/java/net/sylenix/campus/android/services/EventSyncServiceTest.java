/*
 * Robolectric tests of EventSyncService against BackendServer's data for the first saved
 * university. Each test stores attended events and preferences, starts the service, waits for a
 * set number of broadcasts, then checks the recorded broadcasts, the stored events and the alarms;
 * the receiver records each message-dialog and page-change broadcast as one string, in arrival
 * order.
 */
package net.sylenix.campus.android.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import net.sylenix.campus.AppHarness;
import net.sylenix.campus.android.App;
import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.service.BookingRepository;
import net.sylenix.campus.core.service.PreferenceStore;
import net.sylenix.campus.coreImplementation.entities.AndroidCalendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** Background sync against the backend stand-in's data (BackendServer's backend-data.txt, northgate). */
@RunWith(RobolectricTestRunner.class)
public class EventSyncServiceTest {
  /**
   * LocalBroadcastManager delivers on the main looper, so entries arrive while waitFor and settle
   * idle it.
   */
  private final List<String> broadcasts = new ArrayList<>();
  private PreferenceStore prefs;
  private BookingRepository repository;

  @Before
  public void setUp() throws Exception {
    AppHarness.setUp();
    prefs = ComponentHolder.getComponent().getPreferenceStore();
    repository = ComponentHolder.getComponent().getBookingRepository();
    AppHarness.saveUniversity(0);
    IntentFilter filter = new IntentFilter("net.sylenix.campus.messageDialogBroadcast");
    filter.addAction("net.sylenix.campus.TodayPageChangeBroadcast");
    filter.addAction("net.sylenix.campus.WhatsOnPageChangeBroadcast");
    LocalBroadcastManager.getInstance(App.getAppContext()).registerReceiver(new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("title");
        // Message dialogs are kept as "title: message"; page changes, which carry no title, are
        // kept as the action minus its 19-character "net.sylenix.campus." prefix, e.g.
        // TodayPageChangeBroadcast.
        broadcasts.add(title == null ? intent.getAction().substring(19) : title + ": " + intent.getStringExtra("message"));
      }
    }, filter);
  }

  /** Stores an attended event as What's On would, {@code day} days from today, at HH:mm UTC. */
  private void attended(int id, String calendarName, String title, String location, int day, int hour, int minute) {
    AndroidCalendar calendar = new AndroidCalendar();
    calendar.setName(calendarName);
    calendar.setDisplayName(calendarName);
    Booking event = repository.createEvent();
    event.setId(id);
    event.setCalendar(calendar);
    event.setTitle(title);
    event.setLocation(location);
    // The date is built in UTC, so the expected dates below do not depend on the machine's time
    // zone.
    event.setStartDate(Date.from(LocalDate.now(ZoneOffset.UTC).plusDays(day).atTime(hour, minute).toInstant(ZoneOffset.UTC)));
    event.setEndDate(new Date(event.getStartDate().getTime() + 3600000L));
    // The given id is the remote identifier that getEventByRemoteId looks up later.
    repository.saveEvent(event);
  }

  /** Starts the service as Android does and waits until it has broadcast {@code count} times. */
  private void sync(int count) throws InterruptedException {
    // create and startCommand(flags 0, start id 1) mirror how Android starts the service; the work
    // it starts finishes in the background.
    Robolectric.buildService(EventSyncService.class).create().startCommand(0, 1);
    // waitFor gives up after about ten seconds and returns false, which fails here.
    assertTrue(AppHarness.waitFor(() -> broadcasts.size() >= count));
    AppHarness.settle();
  }

  @Test
  public void syncAppliesChangesAndCancellationsAndUpdatesTheTimetable() throws Exception {
    attended(101, "su-clubnights", "Neon Night", "The Terrace Bar", 1, 21, 0);
    attended(102, "su-clubnights", "Retro Friday", "Old Hall", 5, 20, 30);
    attended(103, "su-clubnights", "Foam Party", "Main Hall", 9, 22, 0);
    attended(107, "film-society", "Documentary Evening", "Lecture Theatre 2", 9, 18, 0);
    // With a valid token, the run also updates the timetable and broadcasts Timetable updated.
    prefs.putString("TimetableToken", "tok-4711");

    // Nine broadcasts: four event messages, one timetable message, and two each of the Today and
    // What's On page changes.
    sync(9);

    // Event messages arrive in the order asserted below; 102 yields two, a location change and
    // then a time change.
    List<String> messages = broadcasts.stream().filter(b -> b.startsWith("Event")).collect(Collectors.toList());
    assertEquals(4, messages.size());
    assertTrue(messages.get(0).matches("Event location change: Retro Friday on .* has moved from Old Hall to Main Hall\\."));
    assertTrue(messages.get(1).matches("Event time change: Retro Friday on .* has moved from \\S+ to \\S+\\."));
    assertTrue(messages.get(2).matches("Event cancelled: Foam Party on .* has been cancelled\\."));
    // A day change names no date after the title, unlike the other messages.
    assertTrue(messages.get(3).matches("Event day change: Documentary Evening has moved from .* to .*\\."));
    assertTrue(broadcasts.contains("Timetable updated: Your timetable has been automatically updated"));
    assertEquals(2, broadcasts.stream().filter(b -> b.equals("TodayPageChangeBroadcast")).count());
    assertEquals(2, broadcasts.stream().filter(b -> b.equals("WhatsOnPageChangeBroadcast")).count());

    assertEquals("Main Hall", repository.getEventByRemoteId(102).getLocation());
    // A cancelled event is removed from the store.
    assertNull(repository.getEventByRemoteId(103));
    Booking documentary = repository.getEventByRemoteId(107);
    // The event moved from day 9 to day 10 at the same 18:00 UTC.
    assertEquals(Date.from(LocalDate.now(ZoneOffset.UTC).plusDays(10).atTime(18, 0).toInstant(ZoneOffset.UTC)), documentary.getStartDate());
    // The reminder is 15 minutes (900,000 ms) before the new start; anyMatch is used because other
    // stored events may have alarms too.
    long reminder = documentary.getStartDate().getTime() - 15 * 60000L;
    assertTrue(ReminderAlarmReceiverServiceTest.alarms(1).stream().anyMatch(alarm -> alarm.triggerAtTime == reminder));
  }

  @Test
  public void onlyChangesSinceTheLastUpdateCountAndATimetableErrorIsReported() throws Exception {
    attended(102, "su-clubnights", "Retro Friday", "Old Hall", 5, 21, 30);
    attended(103, "su-clubnights", "Foam Party", "Main Hall", 9, 22, 0);
    // 102 changed 60 minutes before the stand-in started, 103 30 minutes before (it started less than 25 minutes ago).
    prefs.putDate("LastUpdateTime", new Date(System.currentTimeMillis() - 55 * 60000L));
    // This token makes the timetable update fail with the error message checked below.
    prefs.putString("TimetableToken", "tok-expired");

    sync(4);

    assertEquals(4, broadcasts.size());
    assertTrue(broadcasts.contains("Timetable update error: Unknown or expired sign-in; please sign in again."));
    assertTrue(broadcasts.toString(), broadcasts.stream().anyMatch(b -> b.startsWith("Event cancelled: Foam Party on ")));
    // 102's older move to Main Hall is not applied.
    assertEquals("Old Hall", repository.getEventByRemoteId(102).getLocation());
  }
}
