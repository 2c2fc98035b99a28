/*
 * Tests the web sign-in that imports a timetable. The activity prepares a script, loads it into
 * the WebView as a javascript: URL, and registers a TimetableJavaScriptInterface under "external".
 * The tests call produce() directly with the JSON a page would pass. A token and account saves the
 * account, imports events into the timetable calendar and moves on to the simple reminder
 * settings. An error object, or a token the server rejects, shows a dialog and leaves no account
 * saved.
 */
package net.sylenix.campus.android.views.activities.timetable;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;

import java.util.List;

import net.sylenix.campus.AppHarness;
import net.sylenix.campus.R;
import net.sylenix.campus.android.views.activities.notificationSettings.simple.NotificationSettingsSimpleActivity;
import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.timetable.TimetableAccountStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimetableLoginWebViewActivityTest {

  @Before
  public void setUp() throws Exception {
    AppHarness.setUp();
    AppHarness.saveUniversity(0);
  }

  @Test
  public void signInSavesCredentialsAndImportsTimetable() throws Exception {
    TimetableLoginWebViewActivity activity = Robolectric.buildActivity(TimetableLoginWebViewActivity.class).setup().get();
    // String.valueOf turns a null URL into "null", so the wait cannot throw before anything has
    // loaded.
    assertTrue(AppHarness.waitFor(() -> activity.script != null
        && String.valueOf(shadowOf(activity.getWebView()).getLastLoadedUrl()).startsWith("javascript:")));
    // The prepared script calls back into the registered interface by its "external" name.
    assertTrue(activity.script.contains("external.produce"));
    WebView webView = activity.getWebView();
    TimetableJavaScriptInterface external = (TimetableJavaScriptInterface) shadowOf(webView).getJavascriptInterface("external");

    external.produce("{\"token\":\"tok-4711\",\"account\":\"u1234567\"}");
    // The import finishes asynchronously. peekNextStartedActivity waits without consuming the
    // intent, and getNextStartedActivity then takes it.
    assertTrue(AppHarness.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
    assertEquals("u1234567", TimetableAccountStore.getAccount());
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(NotificationSettingsSimpleActivity.class.getName(), next.getComponent().getClassName());
    List<Booking> events = ComponentHolder.getComponent().getBookingRepository().getUpcomingEvents();
    assertEquals(12, events.size()); // three courses, four weeks each
    Booking first = events.get(0);
    assertEquals("Algorithms Lecture", first.getTitle());
    assertEquals("Room L3", first.getLocation());
    // 60 * 60000 ms is one hour, the length of each imported class.
    assertEquals(60 * 60000L, first.getEndDate().getTime() - first.getStartDate().getTime());
    assertEquals(ComponentHolder.getComponent().getConfigStore().getTimetableCalendar(), first.getCalendar());
  }

  @Test
  public void errorShowsDialogAndSkipGoesOn() throws Exception {
    TimetableLoginWebViewActivity activity = Robolectric.buildActivity(TimetableLoginWebViewActivity.class).setup().get();
    assertTrue(AppHarness.waitFor(() -> activity.script != null
        && shadowOf(activity.getWebView()).getJavascriptInterface("external") != null));
    TimetableJavaScriptInterface external =
        (TimetableJavaScriptInterface) shadowOf(activity.getWebView()).getJavascriptInterface("external");

    // An error object shows its text as the dialog message, under the fixed download-failure
    // title, and nothing is saved.
    external.produce("{\"error\":\"Wrong password\"}");
    AppHarness.settle();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(activity.getString(R.string.unable_to_download_timetable), shadowOf(dialog).getTitle().toString());
    assertEquals("Wrong password", shadowOf(dialog).getMessage().toString());
    assertNull(TimetableAccountStore.getAccount());

    // Skip moves on to the reminder settings without an account.
    shadowOf(activity).clickMenuItem(R.id.action_skip);
    assertEquals(NotificationSettingsSimpleActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void unknownTokenShowsServerErrorAndForgetsCredentials() throws Exception {
    TimetableLoginWebViewActivity activity = Robolectric.buildActivity(TimetableLoginWebViewActivity.class).setup().get();
    assertTrue(AppHarness.waitFor(() -> activity.script != null
        && shadowOf(activity.getWebView()).getJavascriptInterface("external") != null));
    TimetableJavaScriptInterface external =
        (TimetableJavaScriptInterface) shadowOf(activity.getWebView()).getJavascriptInterface("external");

    // The token is well formed but the server does not accept it, so the failure only appears once
    // a dialog shows up. The account is not kept and no events are imported.
    external.produce("{\"token\":\"tok-0000\",\"account\":\"u7654321\"}");
    assertTrue(AppHarness.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
    assertEquals(activity.getString(R.string.unable_to_download_timetable),
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    assertNull(TimetableAccountStore.getAccount());
    assertTrue(ComponentHolder.getComponent().getBookingRepository().getUpcomingEvents().isEmpty());
  }
}
