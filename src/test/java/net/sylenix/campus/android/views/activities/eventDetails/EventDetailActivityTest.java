/*
 * Exercises the event detail screen for published events and for the user's own events. For
 * published events it fills the Event.html template through a javascript: URL, switches to the
 * event's web page, and attends then unattends. For own events it edits or deletes one occurrence
 * or a whole series through dialogs, including after the activity is recreated and when opened
 * from a reminder. load turns a Callback-style call into a returned value, ownSeries creates
 * fixture series through BookingCreator, choose answers the newest AlertDialog, and going reads
 * the attendance count from the served page.
 */
package net.sylenix.campus.android.views.activities.eventDetails;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import java.io.InputStream;
import java.net.URL;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;

import net.sylenix.campus.AppHarness;
import net.sylenix.campus.R;
import net.sylenix.campus.android.urls.ApiUrls;
import net.sylenix.campus.android.views.activities.addEvent.CreateEventMainActivity;
import net.sylenix.campus.android.views.activities.main.activity.MainActivity;
import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.datetime.DateUtils;
import net.sylenix.campus.core.datetime.RangeFormatter;
import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.model.BookingRequest;
import net.sylenix.campus.core.model.CalendarItem;
import net.sylenix.campus.core.model.Callback;
import net.sylenix.campus.core.model.DayBooking;
import net.sylenix.campus.core.model.LessonGroup;
import net.sylenix.campus.core.service.BookingRepository;
import net.sylenix.campus.coreImplementation.entities.AndroidEvent;
import net.sylenix.campus.sync.booking.BookingCreator;
import net.sylenix.campus.sync.booking.SubscribeHelper;
import net.sylenix.campus.sync.lessons.ListLoader;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventDetailActivityTest {
  private BookingRepository store;

  @Before
  public void setUp() throws Exception {
    AppHarness.setUp();
    AppHarness.saveUniversity(0);
    store = ComponentHolder.getComponent().getBookingRepository();
  }

  private static Object load(Consumer<Callback> call) throws Exception {
    // A one-element array lets the anonymous callback hand back its result, because a captured
    // local variable cannot be reassigned.
    final Object[] out = new Object[1];
    call.accept(new Callback() {
      public void onSuccess(Object o) { out[0] = o; }
      // Errors are ignored, so out stays null, waitFor reports false and the assertion fails.
      public void onError(Object o) {}
    });
    assertTrue(AppHarness.waitFor(() -> out[0] != null));
    return out[0];
  }

  private static EventDetailActivity open(Booking event, boolean fromReminder) {
    // from_reminder decides where Up leads, as the last test checks.
    Intent intent = new Intent().putExtra("event", (AndroidEvent) event).putExtra("from_reminder", fromReminder);
    return Robolectric.buildActivity(EventDetailActivity.class, intent).setup().get();
  }

  private static String going(Booking event) throws Exception {
    try (InputStream in = new URL(ApiUrls.getEventPageUrl(event)).openStream()) {
      // (?s) lets .* cross line breaks, so the whole page is reduced to the captured "N going"
      // text. If the page has no such paragraph, the page is returned unchanged and the comparison
      // fails. The bytes are decoded with the default charset.
      return new String(in.readAllBytes()).replaceAll("(?s).*<p>(\\d+ going)</p>.*", "$1");
    }
  }

  /** Own events on the next n days, 10:00-11:00, saved as one series. */
  private static List ownSeries(int n) {
    BookingRequest request = new BookingRequest();
    request.title = "Study";
    request.location = "Library";
    request.startHour = 10;
    request.durationMinutes = 60;
    // Each date is midnight plus i days for i from 1 to n, so the series starts tomorrow; hour 10
    // with 60 minutes gives 10:00 to 11:00.
    for (int i = 1; i <= n; i++) request.repeatDates.add(DateUtils.addMinutes(DateUtils.startOfDay(new Date()), i * 24 * 60));
    return BookingCreator.create(request);
  }

  private static void choose(int item) throws Exception {
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    // A negative item skips the list click, for dialogs that only need confirming.
    if (item >= 0) shadowOf(dialog).clickOnItem(item);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    AppHarness.settle();
  }

  @Test
  public void publishedEventIsFilledLoadedAndAttended() throws Exception {
    // Uses the first calendar of the first group the list loader returns.
    LessonGroup group = (LessonGroup) ((List) load(ListLoader::load)).get(0);
    CalendarItem calendar = (CalendarItem) group.calendars.get(0);
    // Subscribing yields the calendar's days; the first booking of the first day is the event
    // under test.
    List days = (List) load(cb -> SubscribeHelper.subscribeCalendar(calendar, cb));
    Booking event = (Booking) ((DayBooking) days.get(0)).getBookings().get(0);
    EventDetailActivity activity = open(event, false);
    WebView webView = (WebView) activity.findViewById(R.id.webview);
    ShadowWebView web = shadowOf(webView);
    assertEquals("file:///android_asset/Event.html", web.getLastLoadedUrl());

    // Robolectric loads no pages, so the client's page-finished callback is called by hand to
    // trigger the fill.
    web.getWebViewClient().onPageFinished(webView, web.getLastLoadedUrl());
    String filled = web.getLastLoadedUrl();
    assertTrue(filled, filled.startsWith("javascript:setEvent("));
    // The JSON object is cut from the first '{' to the last '}' of the javascript: URL.
    JSONObject details = new JSONObject(filled.substring(filled.indexOf('{'), filled.lastIndexOf('}') + 1));
    assertEquals(event.getTitle(), details.getString("name"));
    assertEquals(event.getLocation(), details.getString("location"));
    assertEquals(RangeFormatter.formatEventRange(event), details.getString("startTime"));
    ((EventDetailJavascriptInterface) web.getJavascriptInterface("Android")).finishedInsertingDetails();
    // The page's Android interface reports the details as inserted, which makes the activity load
    // the event's web page; waitFor's result is left unchecked because the next assertion checks
    // the URL.
    AppHarness.waitFor(() -> web.getLastLoadedUrl().endsWith(".html"));
    assertEquals(ApiUrls.getEventPageUrl(event), web.getLastLoadedUrl());

    assertEquals("Attend", shadowOf(activity).getOptionsMenu().findItem(R.id.action_attend).getTitle().toString());
    shadowOf(activity).clickMenuItem(R.id.action_attend);
    AppHarness.settle();
    // Attending stores a local copy that can be found by the remote id, and unattending removes
    // it.
    assertNotNull(store.getEventByRemoteId(event.getId()));
    // The served page's count moves from 0 to 1 and back to 0 with attend and unattend.
    assertEquals("1 going", going(event));
    assertEquals("Unattend", shadowOf(activity).getOptionsMenu().findItem(R.id.action_attend).getTitle().toString());
    shadowOf(activity).clickMenuItem(R.id.action_attend);
    AppHarness.settle();
    assertNull(store.getEventByRemoteId(event.getId()));
    assertEquals("0 going", going(event));
  }

  @Test
  public void editOfOneOccurrenceReplacesOnlyIt() throws Exception {
    List series = ownSeries(3);
    EventDetailActivity activity = open((Booking) series.get(1), false);
    // For the user's own event, Edit is shown and Attend is hidden.
    assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.action_edit).isVisible());
    assertFalse(shadowOf(activity).getOptionsMenu().findItem(R.id.action_attend).isVisible());
    shadowOf(activity).clickMenuItem(R.id.action_edit);
    AppHarness.settle();
    // The edit dialog offers two choices; item 0 edits only this occurrence.
    assertEquals(2, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);
    choose(0);
    Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
    CreateEventMainActivity editor = Robolectric.buildActivity(CreateEventMainActivity.class, edit).setup().get();
    EditText title = (EditText) editor.findViewById(R.id.create_event_title_edit_text);
    assertEquals("Study", title.getText().toString());
    title.setText("Study (moved)");
    editor.findViewById(R.id.action_done).performClick();
    // The editor's result is handed back by hand, after which the detail page shows the new name.
    shadowOf(activity).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    assertTrue(shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl().contains("\"name\":\"Study (moved)\""));

    List<String> left = new java.util.ArrayList<>();
    for (Object o : store.getUpcomingEvents()) left.add(((Booking) o).getTitle() + " s" + ((AndroidEvent) o).getSeriesId());
    // Only the middle occurrence is renamed and moved into a new series 2; the other two stay in
    // series 1.
    assertEquals("[Study s1, Study (moved) s2, Study s1]", left.toString());
  }

  @Test
  public void deleteSeriesThroughChoiceAndSingleThroughConfirmation() throws Exception {
    List series = ownSeries(3);
    EventDetailActivity activity = open((Booking) series.get(0), false);
    shadowOf(activity).clickMenuItem(R.id.action_delete);
    AppHarness.settle();
    // Item 1 deletes the whole series: all three occurrences go and the screen closes.
    choose(1);
    assertTrue(activity.isFinishing());
    assertEquals(0, store.getUpcomingEvents().size());

    Booking single = (Booking) ownSeries(1).get(0);
    activity = open(single, false);
    shadowOf(activity).clickMenuItem(R.id.action_delete);
    AppHarness.settle();
    // An event with no other occurrences skips the choice and asks for confirmation under this
    // title.
    assertEquals(activity.getString(R.string.delete_this_event), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    choose(-1);
    assertTrue(activity.isFinishing());
    assertEquals(0, store.getUpcomingEvents().size());
  }

  @Test
  public void deleteChoiceStillDeletesTheSeriesAfterTheScreenTurns() throws Exception {
    Intent intent = new Intent().putExtra("event", (AndroidEvent) ownSeries(2).get(0));
    ActivityController<EventDetailActivity> controller = Robolectric.buildActivity(EventDetailActivity.class, intent).setup();
    shadowOf(controller.get()).clickMenuItem(R.id.action_delete);
    AppHarness.settle();
    // The activity is recreated while the choice dialog is open, and the dialog answered is the
    // newest one. The recreated activity still deletes the series and finishes.
    EventDetailActivity activity = controller.recreate().get();
    AppHarness.settle();
    choose(1);
    assertTrue(activity.isFinishing());
    assertEquals(0, store.getUpcomingEvents().size());
  }

  @Test
  public void upFromReminderOpensMainActivityAndALinkNoAppOpensIsIgnored() throws Exception {
    EventDetailActivity activity = open((Booking) ownSeries(1).get(0), true);
    // With activity checking on, a link that no app can open would throw if started. Returning
    // true keeps the web view from loading it, and no exception is raised.
    shadowOf(activity.getApplication()).checkActivities(true);
    WebView webView = (WebView) activity.findViewById(R.id.webview);
    assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "campus-unknown:page"));
    // Checking is turned off so that starting MainActivity through Up needs no resolvable handler.
    shadowOf(activity.getApplication()).checkActivities(false);
    shadowOf(activity).clickMenuItem(android.R.id.home);
    // When opened from a reminder, Up starts MainActivity.
    assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }
}
