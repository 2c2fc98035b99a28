/*
 * Tests the reminder screen shown during setup. Tapping a row stores that many minutes before for
 * each reminder entry, a switch turns off silencing, the radio buttons show a single choice, and
 * Done clears pending setup, starts MainActivity and finishes.
 */
package net.sylenix.campus.android.views.activities.notificationSettings.simple;

import android.widget.ListView;
import android.widget.RadioButton;

import net.sylenix.campus.AppHarness;
import net.sylenix.campus.R;
import net.sylenix.campus.android.views.activities.main.activity.MainActivity;
import net.sylenix.campus.core.model.reminder.ReminderEntry;
import net.sylenix.campus.core.model.reminder.ReminderSettings;
import net.sylenix.campus.reminders.ReminderSettingsLoader;
import net.sylenix.campus.setup.SetupChecker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsSimpleActivityTest {

  @Before
  public void setUp() throws Exception {
    AppHarness.setUp();
  }

  @Test
  public void choicesAreStoredAndDoneCompletesSetup() throws Exception {
    NotificationSettingsSimpleActivity activity = Robolectric.buildActivity(NotificationSettingsSimpleActivity.class).setup().get();
    ListView list = activity.findViewById(android.R.id.list);
    // A fresh harness leaves setup pending, which Done must clear.
    assertTrue(SetupChecker.isSetupPending());

    list.performItemClick(null, 4, 4); // header, "notify me", then 5, 15, 30 minutes
    // Row 6 holds the silence-during-events switch, which is read back as silenceDuringEvents
    // below.
    list.getAdapter().getView(6, null, list).findViewById(R.id.switchCompat).performClick();
    ReminderSettings settings = ReminderSettingsLoader.createSettings();
    // One tap sets both reminder entries, so each of them holds 30.
    assertEquals(30, ((ReminderEntry) settings.entries.get(0)).minutesBefore);
    assertEquals(30, ((ReminderEntry) settings.entries.get(1)).minutesBefore);
    assertFalse(settings.silenceDuringEvents);
    // Only the tapped row's radio button is checked; the 15-minute row above it is cleared.
    assertTrue(((RadioButton) list.getAdapter().getView(4, null, list).findViewById(R.id.rightView)).isChecked());
    assertFalse(((RadioButton) list.getAdapter().getView(3, null, list).findViewById(R.id.rightView)).isChecked());

    shadowOf(activity).clickMenuItem(R.id.action_done);
    assertFalse(SetupChecker.isSetupPending());
    assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    assertTrue(activity.isFinishing());
  }
}
