/*
 * Tests the timetable settings screen and the account screen reached from it, working on the
 * timetable values in PreferenceStore. signedIn seeds a token, an account and a last check from
 * yesterday before building the screen. updateNow presses the update button and returns the dialog
 * that the update ends in. The tests cover a first import, an unchanged digest, a rejected token,
 * and a sign-out that removes all four timetable keys.
 */
package net.sylenix.campus.android.views.activities.timetable;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

import net.sylenix.campus.AppHarness;
import net.sylenix.campus.R;
import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.model.University;
import net.sylenix.campus.core.service.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimetableSettingsActivityTest {
  private PreferenceStore prefs;

  @Before
  public void setUp() throws Exception {
    AppHarness.setUp();
    prefs = ComponentHolder.getComponent().getPreferenceStore();
    AppHarness.saveUniversity(0);
  }

  /** The settings screen of a signed-in user whose timetable was last checked yesterday. */
  private TimetableSettingsActivity signedIn(String token) {
    prefs.putString("TimetableToken", token);
    prefs.putString("TimetableAccount", "u1234567");
    // 86400000 ms is 24 hours, so the last check lies a day in the past.
    prefs.putDate("TimetableLastCheck", new Date(System.currentTimeMillis() - 86400000L));
    return Robolectric.buildActivity(TimetableSettingsActivity.class).setup().get();
  }

  /** Taps Update timetable now and returns the title and message of the dialog it ends in. */
  private static String updateNow(Activity activity) throws InterruptedException {
    // The previous dialog is captured so the wait ends only when a new one appears. The result
    // joins title and message with ": ", as in "Timetable updated: Your timetable was successfully
    // updated".
    AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
    activity.findViewById(R.id.update_timetable_now_button).performClick();
    assertTrue(AppHarness.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before));
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    return shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage();
  }

  @Test
  public void signedOutSignInOpensSignIn() {
    // With no stored token, the sign-in switch starts the web sign-in screen.
    TimetableSettingsActivity activity = Robolectric.buildActivity(TimetableSettingsActivity.class).setup().get();
    activity.findViewById(R.id.sign_in_switch).performClick();
    assertEquals(TimetableLoginWebViewActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void updateNowImportsAndAccountSignOutClearsTheCredentials() throws Exception {
    TimetableSettingsActivity activity = signedIn("tok-4711");
    // Automatic updates are on by default; one click stores false.
    activity.findViewById(R.id.automatically_update_timetable_switch).performClick();
    assertFalse(prefs.getBoolean("TimetableUpdate", true));

    assertEquals("Timetable updated: Your timetable was successfully updated", updateNow(activity));
    // A successful update stores the digest it received. The next test seeds this same value to
    // get the up-to-date result.
    assertEquals("d41d8c-1", prefs.getString("TimetableDigest", null));
    List<Booking> events = ComponentHolder.getComponent().getBookingRepository().getUpcomingEvents();
    assertEquals(12, events.size());
    // Imported events go into the calendar named "Timetable".
    assertEquals("Timetable", events.get(0).getCalendar().getName());

    activity.findViewById(R.id.account_button).performClick();
    Intent account = shadowOf(activity).getNextStartedActivity();
    // The intent started by the account button is used to build the account screen directly, since
    // Robolectric does not launch it.
    TimetableAccountActivity accountActivity = Robolectric.buildActivity(TimetableAccountActivity.class, account).setup().get();
    ListView list = accountActivity.findViewById(R.id.list);
    shadowOf(list).populateItems();
    // The account list shows the university's name in its first row and the account in its second.
    assertEquals("University of Northgate", ((TextView) list.getChildAt(0).findViewById(R.id.line1)).getText().toString());
    assertEquals("u1234567", ((TextView) list.getChildAt(1).findViewById(R.id.line2)).getText().toString());
    accountActivity.findViewById(R.id.timetable_account_sign_out_button).performClick();
    AppHarness.settle();
    // Confirming sign-out removes all four timetable keys and finishes the account screen.
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    AppHarness.settle();
    for (String key : new String[] {"TimetableToken", "TimetableDigest", "TimetableAccount", "TimetableLastCheck"}) {
      assertFalse(key, prefs.contains(key));
    }
    assertTrue(accountActivity.isFinishing());
  }

  @Test
  public void unchangedDigestAndErrorGiveTheirMessages() throws Exception {
    // Seeding the digest the server returns makes the update report no changes and import nothing.
    prefs.putString("TimetableDigest", "d41d8c-1");
    TimetableSettingsActivity activity = signedIn("tok-4711");
    assertEquals("Already up to date: There are no updates to your timetable", updateNow(activity));
    assertTrue(ComponentHolder.getComponent().getBookingRepository().getUpcomingEvents().isEmpty());

    // The token is swapped on the same screen. A rejected token removes the stored token and opens
    // the sign-in again.
    prefs.putString("TimetableToken", "tok-expired");
    assertEquals("Unable to update timetable: Unknown or expired sign-in; please sign in again.", updateNow(activity));
    assertNull(prefs.getString("TimetableToken", null));
    assertEquals(TimetableLoginWebViewActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }
}
