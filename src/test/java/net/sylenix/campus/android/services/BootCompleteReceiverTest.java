/*
 * Checks that an ACTION_BOOT_COMPLETED broadcast on its own reschedules reminders for events that
 * are already stored.
 */
package net.sylenix.campus.android.services;

import android.content.Intent;

import net.sylenix.campus.AppHarness;
import net.sylenix.campus.android.App;
import net.sylenix.campus.core.model.Booking;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class BootCompleteReceiverTest {

  @Before
  public void setUp() throws Exception {
    AppHarness.setUp();
  }

  @Test
  public void bootReschedulesTheReminders() throws Exception {
    Booking lecture = ReminderAlarmReceiverServiceTest.event("Lecture", 1, 10, 0, 60, false);

    App.getAppContext().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));

    // With no reminder settings changed, the lecture tomorrow at 10:00 gets one alarm at 09:45, 15
    // minutes before; alarms(1) waits for the background run.
    assertEquals(ReminderAlarmReceiverServiceTest.at(lecture, 15), ReminderAlarmReceiverServiceTest.alarms(1).get(0).triggerAtTime);
  }
}
