/*
 * Works directly on the PreferenceStore keys RemindersEnabled, SilenceDuringEvents and
 * ReminderDefaultMinutesBefore. The first test applies a ReminderUpdate that sets only enabled,
 * then checks that the other stored values survive. The second saves two events with
 * ReminderAlarmReceiverServiceTest.event, changes the settings, and asks ReminderScheduler for the
 * lab's next reminder. It checks when the reminder fires and whether it is silenced.
 */
package net.sylenix.campus.reminders;

import net.sylenix.campus.AppHarness;
import net.sylenix.campus.android.services.ReminderAlarmReceiverServiceTest;
import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.logic.ReminderScheduler;
import net.sylenix.campus.core.logic.SettingsStore;
import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.model.reminder.ReminderType;
import net.sylenix.campus.core.model.reminder.ScheduledReminder;
import net.sylenix.campus.core.service.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** Partial updates of the reminder settings, and what the settings make of one event's reminder. */
@RunWith(RobolectricTestRunner.class)
public class ReminderSettingsTest {
  private PreferenceStore prefs;

  @Before
  public void setUp() throws Exception {
    AppHarness.setUp();
    prefs = ComponentHolder.getComponent().getPreferenceStore();
  }

  @Test
  public void switchingRemindersOnKeepsOffsetsAndTheSilenceFlag() {
    prefs.putBoolean("RemindersEnabled", false);
    prefs.putBoolean("SilenceDuringEvents", false);
    prefs.putLong("ReminderDefaultMinutesBefore", 45);
    ReminderUpdate update = new ReminderUpdate();
    // Only enabled is set, so the update must leave the other stored settings unchanged.
    update.enabled = true;
    ReminderUpdater.updateSettings(update);
    assertTrue(prefs.getBoolean("RemindersEnabled", false));
    // The default passed is true, so a false result can only come from the stored value.
    assertFalse(prefs.getBoolean("SilenceDuringEvents", true));
    assertEquals(45, SettingsStore.loadReminder(ReminderType.Default).minutesBefore);
  }

  @Test
  public void aReminderDuringAnEventRingsWhenSilencingIsOffAndRemovedSettingsFallBack() {
    // The Lecture event makes the lab's reminder fall while another event is running.
    ReminderAlarmReceiverServiceTest.event("Lecture", 1, 10, 0, 60, false);
    Booking lab = ReminderAlarmReceiverServiceTest.event("Lab", 1, 11, 10, 60, false);
    prefs.putBoolean("SilenceDuringEvents", false);
    prefs.putLong("ReminderDefaultMinutesBefore", 5);
    // After the removal the reminder is 15 minutes before the start, not the 5 just stored. The
    // removal clears that value and the fallback applies.
    SettingsStore.removeReminder(ReminderType.Default);
    ScheduledReminder reminder = ReminderScheduler.nextReminder(lab);
    assertEquals(lab.getStartDate().getTime() - 15 * 60000L, reminder.time.getTime());
    // Silencing is off, so a reminder during an event still rings.
    assertFalse(reminder.silenced);
  }
}
