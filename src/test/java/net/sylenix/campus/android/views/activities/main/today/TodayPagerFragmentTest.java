/*
 * Robolectric tests of the main screen's Today pager. Events saved through the booking repository
 * appear on the page for their day, the toolbar menu opens other screens or a dialog, and
 * broadcasts either reload the pages or show a sync message. Each test runs setUp and then
 * start(), which builds MainActivity and looks up the pager fragment. An event must be added
 * before start() to be on the first page shown, or be followed by a page-change broadcast. listOn
 * and text read the rendered rows back out of a day's list.
 */
package net.sylenix.campus.android.views.activities.main.today;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import net.sylenix.campus.AppHarness;
import net.sylenix.campus.R;
import net.sylenix.campus.android.sync.CircleViews;
import net.sylenix.campus.android.urls.BroadcastSender;
import net.sylenix.campus.android.views.activities.about.AboutActivity;
import net.sylenix.campus.android.views.activities.addEvent.CreateEventMainActivity;
import net.sylenix.campus.android.views.activities.eventDetails.EventDetailActivity;
import net.sylenix.campus.android.views.activities.main.activity.MainActivity;
import net.sylenix.campus.android.views.activities.notificationSettings.advanced.NotificationSettingsAdvancedActivity;
import net.sylenix.campus.android.views.activities.timetable.TimetableSettingsActivity;
import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.datetime.DateUtils;
import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.model.CalendarItem;
import net.sylenix.campus.coreImplementation.entities.AndroidCalendar;
import net.sylenix.campus.setup.SetupMarker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TodayPagerFragmentTest {
  private MainActivity activity;
  private TodayPagerFragment pager;

  @Before
  public void setUp() throws Exception {
    // The harness is reset and a university is saved before setup is marked complete, so every
    // activity built later starts from the same stored state.
    AppHarness.setUp();
    AppHarness.saveUniversity(0);
    SetupMarker.markSetupComplete();
  }

  private void start() throws Exception {
    // setup() takes the activity through create, start and resume. settle then lets queued
    // main-thread work finish, so the fragment and its pages exist before they are looked up.
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    AppHarness.settle();
    pager = (TodayPagerFragment) activity.getFragmentManager().findFragmentById(R.id.today_fragment);
  }

  /**
   * Every event goes into the same calendar, whose colour has no alpha byte. A timed event lasts
   * 60 minutes, so a 14:00 start ends at 15:00. An all-day event lasts 24 * 60 = 1440 minutes,
   * from midnight to the next midnight.
   */
  private static void addEvent(String title, String location, Date start, boolean allDay) {
    CalendarItem calendar = new AndroidCalendar();
    calendar.setName("su-clubnights");
    calendar.setDisplayName("Club Nights");
    calendar.setGroupTitle("Students' Union");
    calendar.setColor(0xFF0000); // a calendar's colour as the server sends it: RGB without alpha
    Booking event = ComponentHolder.getComponent().getBookingRepository().createEvent();
    event.setCalendar(calendar);
    event.setTitle(title);
    event.setLocation(location);
    event.setStartDate(start);
    event.setEndDate(DateUtils.addMinutes(start, allDay ? 24 * 60 : 60));
    event.setAllDay(allDay);
    ComponentHolder.getComponent().getBookingRepository().saveEvent(event);
  }

  private ListView listOn(Date day) {
    // The adapter maps the date to a page position, and the fragment at that position owns the
    // list for that day.
    return ((TodayFragment) pager.adapter.getItem(pager.adapter.getPositionForDate(day))).getListView();
  }

  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  @Test
  public void showsTheDaysEventsFollowsThePagerAndOpensDetails() throws Exception {
    Date today = new Date();
    Calendar at = Calendar.getInstance();
    // Only the hour and minute are set, so the lecture is today at 14:00 plus the current seconds,
    // which the "2pm" label ignores.
    at.set(Calendar.HOUR_OF_DAY, 14);
    at.set(Calendar.MINUTE, 0);
    addEvent("Algorithms Lecture", "Room L3", at.getTime(), false);
    addEvent("Open Day", "Main Hall", DateUtils.startOfDay(today), true);
    start();

    ListView list = listOn(today);
    // The all-day event is listed at index 0 even though it was saved second, so all-day rows sort
    // ahead of timed ones.
    assertEquals(2, list.getCount());
    View allDay = list.getAdapter().getView(0, null, list);
    assertEquals("Open Day", text(allDay, R.id.line1));
    View timed = list.getAdapter().getView(1, null, list);
    // A timed row shows its start hour in line1, with the title and location below it.
    assertEquals("2pm", text(timed, R.id.line1));
    assertEquals("Algorithms Lecture", text(timed, R.id.line2));
    assertEquals("Room L3", text(timed, R.id.line3));
    GradientDrawable circle = (GradientDrawable) timed.findViewById(R.id.leftView).getBackground();
    // The calendar colour 0xFF0000 comes back as 0xFFFF0000, so the circle is drawn fully opaque.
    assertEquals(0xFFFF0000, circle.getColor().getDefaultColor());

    // A click on position 1 must start the detail screen; getNextStartedActivity consumes that
    // recorded intent.
    list.performItemClick(timed, 1, 1);
    assertEquals(EventDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

    Date tomorrow = DateUtils.addDays(today, 1);
    // The jump-to-date item opens a DatePickerDialog. Calendar.MONTH is 0-based, the same
    // convention updateDate expects.
    pager.toolbar.getMenu().performIdentifierAction(R.id.action_jump_to_date, 0);
    DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
    Calendar day = Calendar.getInstance();
    day.setTime(tomorrow);
    picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
    // The page change runs after the click returns, so the title and the new page are read only
    // after settling.
    AppHarness.settle();
    assertEquals("Tomorrow", pager.toolbar.getTitle().toString());
    ListView empty = listOn(tomorrow);
    assertEquals(0, empty.getCount());
    // An empty day shows its empty view with the day-specific text, here the string for tomorrow.
    assertEquals(View.VISIBLE, empty.getEmptyView().getVisibility());
    assertEquals(activity.getString(R.string.no_events_tomorrow), ((TextView) empty.getEmptyView()).getText().toString());
  }

  @Test
  public void eachEventCircleKeepsItsOwnColour() throws Exception {
    // If both circles shared one mutable drawable, creating the blue circle would repaint the
    // first one. The assertion checks that the first stays red.
    start();
    CalendarItem red = new AndroidCalendar();
    red.setColor(0xFF0000);
    CalendarItem blue = new AndroidCalendar();
    blue.setColor(0x0000FF);
    View first = CircleViews.createEventCircle(activity, red);
    CircleViews.createEventCircle(activity, blue);
    assertEquals(0xFFFF0000, ((GradientDrawable) first.getBackground()).getColor().getDefaultColor());
  }

  @Test
  public void pagesReloadWhenEventsChange() throws Exception {
    start();
    ListView list = listOn(new Date());
    assertEquals(0, list.getCount());
    // With no events today, the empty view holds the today-specific message.
    assertEquals(activity.getString(R.string.no_events_today), ((TextView) list.getEmptyView()).getText().toString());
    addEvent("Pub Quiz", null, new Date(), false);
    BroadcastSender.sendTodayPageChange(activity);
    AppHarness.settle();
    // The same list object now has one row, so the broadcast reloads the existing page in place.
    assertEquals(1, list.getCount());
    // The event has a null location, so its third line is hidden with GONE rather than shown
    // blank.
    assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.line3).getVisibility());
  }

  @Test
  public void menuItemsOpenTheirScreens() throws Exception {
    start();
    // items[i] pairs with screens[i]; both arrays have four entries.
    int[] items = {R.id.action_create_event, R.id.action_timetable, R.id.action_notification_settings, R.id.action_about};
    Class<?>[] screens = {CreateEventMainActivity.class, TimetableSettingsActivity.class,
        NotificationSettingsAdvancedActivity.class, AboutActivity.class};
    for (int i = 0; i < items.length; i++) {
      pager.toolbar.getMenu().performIdentifierAction(items[i], 0);
      assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
    // Change university starts no activity. It opens a confirmation dialog, which appears only
    // after settling.
    pager.toolbar.getMenu().performIdentifierAction(R.id.action_change_university, 0);
    AppHarness.settle();
    assertEquals(activity.getString(R.string.change_university_question),
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
  }

  @Test
  public void syncMessageShowsDialog() throws Exception {
    start();
    // A sync message broadcast must surface as an AlertDialog with the given title and message.
    BroadcastSender.sendMessageDialog("Event cancelled", "Foam Party has been cancelled.");
    AppHarness.settle();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Event cancelled", shadowOf(dialog).getTitle().toString());
    assertEquals("Foam Party has been cancelled.", shadowOf(dialog).getMessage().toString());
  }
}
