/*
 * Robolectric tests of reminder scheduling and ReminderAlarmReceiverService. Static helpers, also
 * used by the boot and sync tests, save events relative to today in the local zone, wait for the
 * alarms that background rescheduling sets, and fire one alarm by starting the service its intent
 * names by hand; the tests then compare trigger times with the events' start times and inspect the
 * posted notification.
 */
package net.sylenix.campus.android.services;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.sylenix.campus.AppHarness;
import net.sylenix.campus.android.App;
import net.sylenix.campus.android.sync.ReminderScheduler;
import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.model.Callback;
import net.sylenix.campus.core.service.BookingRepository;
import net.sylenix.campus.coreImplementation.entities.AndroidEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Reminders: alarms per upcoming event at the settings' times, and the notification an alarm posts. */
@RunWith(RobolectricTestRunner.class)
public class ReminderAlarmReceiverServiceTest {

  @Before
  public void setUp() throws Exception {
    AppHarness.setUp();
  }

  /** Saves an event of the user calendar, {@code days} from today at the given local time (all-day: start = end = midnight). */
  public static Booking event(String title, int days, int hour, int minute, int length, boolean allDay) {
    BookingRepository repository = ComponentHolder.getComponent().getBookingRepository();
    Booking event = repository.createEvent();
    Calendar start = Calendar.getInstance();
    start.add(Calendar.DAY_OF_MONTH, days);
    // Only the time of day is replaced, after the days are added; Calendar is lenient, so a minute
    // past 59 rolls over, e.g. 10:55 with minute 65 becomes 11:05.
    start.set(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH), hour, minute, 0);
    start.set(Calendar.MILLISECOND, 0);
    event.setTitle(title);
    event.setLocation("Room 1");
    event.setAllDay(allDay);
    event.setStartDate(start.getTime());
    // The end is the start plus length minutes; an all-day event with length 0 ends at its start.
    start.add(Calendar.MINUTE, length);
    event.setEndDate(start.getTime());
    event.setCalendar(ComponentHolder.getComponent().getConfigStore().getUserCalendar());
    repository.saveEvent(event);
    return event;
  }

  /** The alarms set once the rescheduling threads have set {@code count} of them, sorted by time. */
  public static List<ScheduledAlarm> alarms(int count) throws InterruptedException {
    AppHarness.waitFor(() -> shadowOf(alarmManager()).getScheduledAlarms().size() >= count);
    AppHarness.settle();
    List<ScheduledAlarm> alarms = new ArrayList<>(shadowOf(alarmManager()).getScheduledAlarms());
    // Passing null sorts by ScheduledAlarm's natural order, which the tests rely on being trigger
    // time.
    alarms.sort(null);
    return alarms;
  }

  private static AlarmManager alarmManager() {
    return (AlarmManager) App.getAppContext().getSystemService(Context.ALARM_SERVICE);
  }

  static long at(Booking event, int minutesBefore) {
    // A negative lead gives a time after the start: at(e, -540) is 09:00 on an all-day event
    // starting at midnight.
    return event.getStartDate().getTime() - minutesBefore * 60000L;
  }

  /** Fires the alarm; Android starts the service it names, which posts the event's notification. */
  private static Notification fire(ScheduledAlarm alarm) throws InterruptedException {
    shadowOf(alarmManager()).fireAlarm(alarm);
    // Robolectric records the service intent that the alarm's pending intent would start instead
    // of running it, so the service is built from that intent here.
    Intent started = shadowOf((android.app.Application) App.getAppContext()).getNextStartedService();
    Robolectric.buildService(ReminderAlarmReceiverService.class, started).create().startCommand(0, 1);
    NotificationManager notifications = (NotificationManager) App.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
    assertTrue(AppHarness.waitFor(() -> shadowOf(notifications).size() == 1));
    return shadowOf(notifications).getAllNotifications().get(0);
  }

  @Test
  public void schedulesEachTypeAndTheAlarmPostsTheEventsNotification() throws Exception {
    Booking first = event("Lecture", 1, 10, 0, 60, false);
    Booking seminar = event("Seminar", 1, 14, 0, 60, false);
    Booking openDay = event("Open day", 2, 0, 0, 0, true);
    // Turns on all-day reminders and sets a 60-minute lead for the first event of a day.
    ComponentHolder.getComponent().getPreferenceStore().putBoolean("ReminderAllDayEnabled", true);
    ComponentHolder.getComponent().getPreferenceStore().putLong("ReminderFirstOfDayMinutesBefore", 60);
    ReminderScheduler.scheduleReminders(new Callback() {
      @Override public void onSuccess(Object o) {}
      @Override public void onError(Object o) {}
    });

    // Sorted by time: the lecture at 09:00 tomorrow (first of the day, 60 minutes), the seminar at
    // 13:45 (the usual 15), and the open day at 09:00 the day after.
    List<ScheduledAlarm> alarms = alarms(3);
    assertEquals(3, alarms.size());
    assertEquals(at(first, 60), alarms.get(0).triggerAtTime);
    assertEquals(at(seminar, 15), alarms.get(1).triggerAtTime);
    assertEquals(at(openDay, -540), alarms.get(2).triggerAtTime);

    Notification notification = fire(alarms.get(1));
    assertEquals("Seminar", shadowOf(notification).getContentTitle());
    // The ticker and content text show the start time as 2pm, with the location set by the helper.
    assertEquals("Seminar starts at 2pm", notification.tickerText.toString());
    assertEquals("2pm, Room 1", shadowOf(notification).getContentText());
    assertTrue(notification.sound != null);
    // There are two intents: MainActivity first, then EventDetailActivity carrying the event as a
    // parcelable.
    Intent[] tap = shadowOf(notification.contentIntent).getSavedIntents();
    assertTrue(tap[0].getComponent().getClassName().endsWith(".MainActivity"));
    assertTrue(tap[1].getComponent().getClassName().endsWith(".EventDetailActivity"));
    assertEquals("Seminar", ((AndroidEvent) tap[1].getParcelableExtra("event")).getTitle());
  }

  @Test
  public void skipsPastTimesAndDisabledTypes() throws Exception {
    Calendar now = Calendar.getInstance();
    // Soon starts 10 minutes from now, so its 15-minute reminder would already be past; Later's
    // falls 15 minutes from now.
    event("Soon", 0, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE) + 10, 30, false);
    Booking later = event("Later", 0, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE) + 30, 30, false);
    // This event is left without an alarm because this test does not enable all-day reminders.
    event("Open day", 2, 0, 0, 0, true);
    ComponentHolder.getComponent().getReminderScheduler().rescheduleReminders();

    List<ScheduledAlarm> alarms = alarms(1);
    assertEquals(1, alarms.size());
    assertEquals(at(later, 15), alarms.get(0).triggerAtTime);
  }

  @Test
  public void reminderDuringAnEventIsSilenced() throws Exception {
    // Lecture runs from 10:00 to 11:00 tomorrow; Lab's reminder at 10:55 falls inside it.
    event("Lecture", 1, 10, 0, 60, false);
    event("Lab", 1, 11, 10, 60, false);
    ComponentHolder.getComponent().getReminderScheduler().rescheduleReminders();

    // Index 1 is the later alarm, Lab's.
    Notification notification = fire(alarms(2).get(1));
    assertEquals("Lab starts at 11:10am", notification.tickerText.toString());
    // A silenced reminder still posts its notification, but with no sound.
    assertNull(notification.sound);
  }
}
