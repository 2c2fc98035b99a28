/*
 * Tests the advanced reminder settings list. A choice row opens a single-choice dialog whose pick
 * is stored in PreferenceStore and shown as the row's caption. Switch rows flip boolean
 * preferences. Changes reschedule reminder alarms, which are read back through helpers from
 * ReminderAlarmReceiverServiceTest. One test rebuilds the activity from saved state after clearing
 * the dialog fragment's static fields, to check that a restored dialog still saves.
 */
package net.sylenix.campus.android.views.activities.notificationSettings.advanced;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import net.sylenix.campus.AppHarness;
import net.sylenix.campus.R;
import net.sylenix.campus.android.services.ReminderAlarmReceiverServiceTest;
import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.service.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsAdvancedActivityTest {
  private PreferenceStore prefs;
  private NotificationSettingsAdvancedActivity activity;

  @Before
  public void setUp() throws Exception {
    AppHarness.setUp();
    prefs = ComponentHolder.getComponent().getPreferenceStore();
    activity = Robolectric.buildActivity(NotificationSettingsAdvancedActivity.class).setup().get();
  }

  private ListView list() {
    // populateItems lays out the rows under Robolectric, so getChildAt returns real row views.
    ListView list = activity.findViewById(android.R.id.list);
    shadowOf(list).populateItems();
    return list;
  }

  /** Taps the row, picks the option and presses Done; returns the dialog's checked option before the pick. */
  private String choose(int row, int option) throws InterruptedException {
    shadowOf(list()).performItemClick(row);
    AppHarness.settle();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    ListView options = dialog.getListView();
    // The label at the checked position is read before the pick, so callers can assert what the
    // dialog preselected.
    String checked = String.valueOf(options.getAdapter().getItem(options.getCheckedItemPosition()));
    shadowOf(options).performItemClick(option);
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    AppHarness.settle();
    return checked;
  }

  private String caption(int row) {
    return ((TextView) list().getChildAt(row).findViewById(R.id.line2)).getText().toString();
  }

  @Test
  public void choicesAndSwitchesAreStoredAndRescheduleTheReminders() throws Exception {
    // The event's start time anchors the alarm time expected below.
    Booking lecture = ReminderAlarmReceiverServiceTest.event("Lecture", 1, 10, 0, 60, false);

    // Row 4 preselects "15 minutes before". Option 5 stores 60 minutes and changes the caption to
    // "1 hour before".
    assertEquals("15 minutes before", choose(4, 5));
    assertEquals(60, prefs.getLong("ReminderFirstOfDayMinutesBefore", 0));
    assertEquals("1 hour before", caption(4));
    // The rescheduled alarm fires at the start time minus 3600000 ms, which is 60 minutes.
    assertEquals(lecture.getStartDate().getTime() - 3600000L,
        ReminderAlarmReceiverServiceTest.alarms(1).get(0).triggerAtTime);

    // Row 7's switch turns off silencing during events; its stored default is true.
    list().getChildAt(7).findViewById(R.id.switchCompat).performClick();
    assertFalse(prefs.getBoolean("SilenceDuringEvents", true));
    list().getChildAt(1).findViewById(R.id.switchCompat).performClick();
    assertFalse(prefs.getBoolean("RemindersEnabled", true));
    // With reminders off, the list shrinks to two rows and every scheduled alarm is cancelled.
    assertEquals(2, list().getCount());
    assertTrue(ReminderAlarmReceiverServiceTest.alarms(0).isEmpty());
  }

  @Test
  public void choiceDialogRestoredInANewProcessStillSaves() throws Exception {
    ActivityController<NotificationSettingsAdvancedActivity> controller = Robolectric.buildActivity(NotificationSettingsAdvancedActivity.class).setup();
    activity = controller.get();
    shadowOf(list()).performItemClick(4);
    AppHarness.settle();
    Bundle state = new Bundle();
    controller.saveInstanceState(state).pause().stop().destroy();
    // A new process starts with the dialog's static fields empty.
    ReminderChoiceDialogFragment.currentSetting = null;
    ReminderChoiceDialogFragment.changeCallback = null;
    // Restoring from the saved bundle recreates the open dialog, which must now save without its
    // static fields.
    activity = Robolectric.buildActivity(NotificationSettingsAdvancedActivity.class).setup(state).get();
    AppHarness.settle();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    shadowOf(dialog.getListView()).performItemClick(5);
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    AppHarness.settle();
    assertEquals(60, prefs.getLong("ReminderFirstOfDayMinutesBefore", 0));
    assertEquals("1 hour before", caption(4));
  }

  @Test
  public void allDayChoiceOffersNeverAndFixedTimes() throws Exception {
    // The all-day row starts at "Never". Option 4 enables all-day reminders and stores -1020
    // minutes before, which is 1020 minutes after the day starts, 17:00.
    assertEquals("Never", choose(5, 4));
    assertTrue(prefs.getBoolean("ReminderAllDayEnabled", false));
    assertEquals(-1020, prefs.getLong("ReminderAllDayMinutesBefore", 0));
    // The value checked before this pick is option 4's "At 5pm on the day". Option 0 turns all-day
    // reminders off, and the caption shows "Disabled".
    assertEquals("At 5pm on the day", choose(5, 0));
    assertFalse(prefs.getBoolean("ReminderAllDayEnabled", true));
    assertEquals("Disabled", caption(5));
  }
}
