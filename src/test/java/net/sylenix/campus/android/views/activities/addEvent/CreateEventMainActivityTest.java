/*
 * Walks the event creation form end to end. The tests fill the title and location, pick repeat
 * dates in CreateEventDatesActivity and a time in CreateEventTimeActivity, press done, and inspect
 * what the BookingRepository holds. Each helper starts a sub-screen from the intent the form
 * launched for a result, then hands that screen's result code and intent back to the form.
 * describe flattens each saved event into one string of title, location, calendar name, series id,
 * all-day flag, start minute of the day and length in minutes.
 */
package net.sylenix.campus.android.views.activities.addEvent;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.sylenix.campus.AppHarness;
import net.sylenix.campus.R;
import net.sylenix.campus.android.views.activities.addEvent.dates.CreateEventDatesActivity;
import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.datetime.DateUtils;
import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.service.BookingRepository;
import net.sylenix.campus.coreImplementation.entities.AndroidEvent;
import net.sylenix.campus.sync.calendar.DayInfo;
import net.sylenix.campus.sync.calendar.WeekBuilder;
import net.sylenix.campus.sync.calendar.WeekInfo;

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
public class CreateEventMainActivityTest {
  /**
   * There are 1440 minutes in a day; dates here are moved with DateUtils.addMinutes.
   */
  private static final int DAY = 24 * 60;
  /**
   * Midnight two days from now, so the chosen date and its later repeats all lie in the future.
   */
  private final Date day = DateUtils.addMinutes(DateUtils.startOfDay(new Date()), 2 * DAY);
  private BookingRepository store;

  @Before
  public void setUp() throws Exception {
    AppHarness.setUp();
    AppHarness.saveUniversity(0);
    store = ComponentHolder.getComponent().getBookingRepository();
  }

  /** Clicks the grid cell of the date; the grid holds a week-number cell, then the week's seven days. */
  private static void clickDay(GridView grid, Date date) {
    // Counts cells in adapter order, and each week adds one cell for its week number before its
    // days. For example, the first week's days sit at positions 1 to 7, the second week's number
    // cell is at 8 and its days at 9 to 15.
    int position = 0;
    for (Object week : WeekBuilder.buildWeeks()) {
      position++;
      for (Object d : ((WeekInfo) week).days) {
        if (DateUtils.isSameDay(((DayInfo) d).date, date)) {
          // The adapter's own view for that position is passed along, so the grid's click listener
          // gets a real cell.
          grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
          return;
        }
        position++;
      }
    }
    // Fails the test when the date lies outside the weeks WeekBuilder produces.
    throw new AssertionError("no cell for " + date);
  }

  private static CreateEventMainActivity start(Intent intent) {
    return Robolectric.buildActivity(CreateEventMainActivity.class, intent).setup().get();
  }

  /**
   * Returns the list the dates screen put under "repeat_dates", read as a raw List from a
   * Serializable extra.
   */
  private static List pickDates(CreateEventMainActivity form, Date... days) {
    form.findViewById(R.id.create_event_dates_button).performClick();
    Intent intent = shadowOf(form).getNextStartedActivityForResult().intent;
    CreateEventDatesActivity dates = Robolectric.buildActivity(CreateEventDatesActivity.class, intent).setup().get();
    for (Date d : days) clickDay((GridView) dates.findViewById(R.id.dates_gridview), d);
    // Pressing back is what ends the dates screen and sets its result.
    dates.onBackPressed();
    // Robolectric does not route results between activities, so the result is delivered to the
    // form by hand.
    shadowOf(form).receiveResult(intent, shadowOf(dates).getResultCode(), shadowOf(dates).getResultIntent());
    return (List) shadowOf(dates).getResultIntent().getSerializableExtra("repeat_dates");
  }

  private static void pickTime(CreateEventMainActivity form, java.util.function.Consumer<CreateEventTimeActivity> walk) {
    form.findViewById(R.id.create_event_time_button).performClick();
    Intent intent = shadowOf(form).getNextStartedActivityForResult().intent;
    CreateEventTimeActivity time = Robolectric.buildActivity(CreateEventTimeActivity.class, intent).setup().get();
    walk.accept(time);
    // The walk must leave the time screen finishing by itself before its result is read.
    assertTrue(time.isFinishing());
    shadowOf(form).receiveResult(intent, shadowOf(time).getResultCode(), shadowOf(time).getResultIntent());
  }

  private static void clickHour(CreateEventTimeActivity time, int hour) {
    ListView hours = (ListView) time.findViewById(R.id.create_event_time_list);
    // The row index equals the hour: row 14 followed by 30 minutes gives 870 minutes (14×60+30),
    // and row 18 followed by 15 minutes gives 1095.
    hours.performItemClick(hours.getAdapter().getView(hour, null, hours), hour, hour);
  }

  private static List<String> describe(List events) {
    List<String> out = new ArrayList<>();
    for (Object o : events) {
      AndroidEvent e = (AndroidEvent) o;
      // For an event starting at 14:30, the start field is 870; a length of 0 means the start and
      // end dates are equal.
      out.add(e.getTitle() + "|" + e.getLocation() + "|" + e.getCalendar().getName() + "|s" + e.getSeriesId() + "|" + e.isAllDay()
          + "|" + DateUtils.minutesBetween(DateUtils.startOfDay(e.getStartDate()), e.getStartDate()) + "|" + DateUtils.minutesBetween(e.getStartDate(), e.getEndDate()));
    }
    return out;
  }

  @Test
  public void repeatingTimedEventIsSavedAsOneSeries() throws Exception {
    CreateEventMainActivity form = start(new Intent().putExtra("date", day));
    View done = form.findViewById(R.id.action_done);
    // Done stays hidden until the form has text in it.
    assertEquals(View.GONE, done.getVisibility());
    ((EditText) form.findViewById(R.id.create_event_title_edit_text)).setText("Reading group");
    ((EditText) form.findViewById(R.id.create_event_location_edit_text)).setText("Room 5");
    assertEquals(View.VISIBLE, done.getVisibility());

    // Adds dates one and two weeks after the start day; together with the start day that makes
    // three occurrences, hence the button label.
    pickDates(form, DateUtils.addMinutes(day, 7 * DAY), DateUtils.addMinutes(day, 14 * DAY));
    assertEquals("3 occurrences", ((Button) form.findViewById(R.id.create_event_dates_button)).getText().toString());

    pickTime(form, time -> {
      // Hour 14, then the 30-minute cell, which closes the time screen with 14:30.
      clickHour(time, 14);
      time.findViewById(R.id.create_event_time_30_minute_text_view).performClick();
    });

    done.performClick();
    AppHarness.settle();
    assertTrue(form.isFinishing());
    List events = store.getUpcomingEvents();
    // The form returns the event id of the first saved occurrence under the result extra "id".
    assertEquals(shadowOf(form).getResultIntent().getIntExtra("id", 0), (int) ((AndroidEvent) events.get(0)).getEventId());
    // All three occurrences share series 1, the User Calendar, a 14:30 start and a zero length.
    assertEquals(Collections.nCopies(3, "Reading group|Room 5|User Calendar|s1|false|870|0"), describe(events));
    assertTrue(DateUtils.isSameDay(DateUtils.addMinutes(day, 14 * DAY), ((Booking) events.get(2)).getStartDate()));
    AlarmManager alarms = (AlarmManager) form.getSystemService(Context.ALARM_SERVICE);
    // One alarm is expected per occurrence; waitFor's result is asserted, so a timeout fails the
    // test.
    assertTrue(AppHarness.waitFor(() -> shadowOf(alarms).getScheduledAlarms().size() == 3));
  }

  @Test
  public void allDayEventOnADateGridThatNeverEndsEmpty() throws Exception {
    CreateEventMainActivity form = start(new Intent().putExtra("date", day));
    ((EditText) form.findViewById(R.id.create_event_title_edit_text)).setText("Open day");
    Date other = DateUtils.addMinutes(day, DAY);
    // The later day is clicked twice, which toggles it off, and the start day once. Only the start
    // day comes back, so the grid does not return an empty list.
    List dates = pickDates(form, other, day, other);
    assertEquals(1, dates.size());
    assertTrue(DateUtils.isSameDay(day, (Date) dates.get(0)));
    pickTime(form, time -> {
      clickHour(time, 9);
      // Picking an hour alone leaves the time screen open, unlike the timed picks where a minute
      // click closes it.
      assertFalse(time.isFinishing());
      shadowOf(time).clickMenuItem(R.id.action_all_day);
    });
    assertEquals(form.getString(R.string.all_day), ((Button) form.findViewById(R.id.create_event_time_button)).getText().toString());

    form.findViewById(R.id.action_done).performClick();
    List events = store.getEventsOnDay(day);
    // An all-day event stores a start minute of 0 and a length of 0, and its location is null
    // because none was typed.
    assertEquals("[Open day|null|User Calendar|s1|true|0|0]", describe(events).toString());
    // The all-day start is midnight of the chosen day.
    assertEquals(DateUtils.startOfDay(day), ((Booking) events.get(0)).getStartDate());
  }

  @Test
  public void editOfWholeSeriesReplacesIt() throws Exception {
    CreateEventMainActivity form = start(new Intent().putExtra("date", day));
    ((EditText) form.findViewById(R.id.create_event_title_edit_text)).setText("Choir");
    // One extra date, the next day, so with the start day the series has two occurrences.
    pickDates(form, DateUtils.addMinutes(day, DAY));
    form.findViewById(R.id.action_done).performClick();
    Booking first = (Booking) store.getUpcomingEvents().get(0);

    // With inSeries set, the form edits the whole series, so it opens showing both occurrences.
    CreateEventMainActivity edit = start(new Intent().putExtra("event", (AndroidEvent) first).putExtra("inSeries", true));
    assertEquals("2 occurrences", ((Button) edit.findViewById(R.id.create_event_dates_button)).getText().toString());
    ((EditText) edit.findViewById(R.id.create_event_title_edit_text)).setText("Choir practice");
    pickTime(edit, time -> {
      // The minute is clicked before the hour here, and the result is still 18:15 (1095 minutes),
      // so the order of the two clicks does not matter.
      time.findViewById(R.id.create_event_time_15_minute_text_view).performClick();
      clickHour(time, 18);
    });
    edit.findViewById(R.id.action_done).performClick();
    // There are still only two events, both in series 1 with the new title and time, so the edit
    // replaced the series rather than adding to it.
    assertEquals("[Choir practice|null|User Calendar|s1|false|1095|0, Choir practice|null|User Calendar|s1|false|1095|0]",
        describe(store.getUpcomingEvents()).toString());
  }
}
