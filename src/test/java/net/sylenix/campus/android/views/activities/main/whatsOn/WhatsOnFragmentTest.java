/*
 * Tests the What's On tab: the calendar spinner, the list for each calendar, toggling "going" on
 * an event, and a reload that keeps the scroll position. setUp switches MainActivity to What's On
 * and waits until the spinner has entries and the list has an adapter. Loads finish
 * asynchronously, so every step that changes the list waits, through waitFor, for a new or
 * matching adapter instead of relying on settle alone. The going count is checked by fetching the
 * event's page URL directly.
 */
package net.sylenix.campus.android.views.activities.main.whatsOn;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.sylenix.campus.AppHarness;
import net.sylenix.campus.R;
import net.sylenix.campus.android.urls.ApiUrls;
import net.sylenix.campus.android.urls.BroadcastSender;
import net.sylenix.campus.android.views.activities.main.activity.MainActivity;
import net.sylenix.campus.android.views.activities.main.today.TodayPagerFragment;
import net.sylenix.campus.android.views.components.lists.ItemAdapter;
import net.sylenix.campus.android.views.components.lists.SubheaderListItem;
import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.setup.SetupMarker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WhatsOnFragmentTest {
  private MainActivity activity;
  private WhatsOnFragment fragment;

  @Before
  public void setUp() throws Exception {
    AppHarness.setUp();
    AppHarness.saveUniversity(0);
    SetupMarker.markSetupComplete();
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    activity.onWhatsOnClick(null);
    AppHarness.settle();
    fragment = (WhatsOnFragment) activity.getFragmentManager().findFragmentById(R.id.whats_on_fragment);
    // waitFor returns whether the condition became true, and that result is asserted so a timeout
    // fails the test here.
    assertTrue(AppHarness.waitFor(() -> fragment.spinner != null && fragment.spinner.getCount() > 0 && adapter() != null));
  }

  /**
   * The adapter can be null while a load is in progress, which is why each wait checks for null
   * first.
   */
  private ItemAdapter adapter() {
    return fragment.listFragment.getTypedAdapter();
  }

  /**
   * A TextView gives its text. A ViewGroup joins its children's text depth-first, separated by
   * spaces, and any other view gives an empty string. For example, a row holding "Pub Quiz" and
   * "The Terrace Bar" reads as "Pub Quiz The Terrace Bar".
   */
  private static String text(View v) {
    if (v instanceof TextView) return ((TextView) v).getText().toString();
    StringBuilder b = new StringBuilder();
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      b.append(text(((ViewGroup) v).getChildAt(i))).append(' ');
    }
    return b.toString().trim();
  }

  private static String going(EventRow row) throws Exception {
    try (InputStream in = new URL(ApiUrls.getEventPageUrl(row.event)).openStream()) {
      // Reads the whole page and keeps only the "N going" text from a <p> element. The greedy
      // leading pattern selects the last such element. If nothing matches, the whole page is
      // returned, so the assertion fails and shows the page.
      return new String(in.readAllBytes()).replaceAll("(?s).*<p>(\\d+ going)</p>.*", "$1");
    }
  }

  /** Runs the action and waits for the list that it loads. */
  private void reloadBy(Runnable action) throws Exception {
    // The adapter's identity is captured first, so the wait ends only once a different adapter
    // object is installed.
    ItemAdapter before = adapter();
    action.run();
    assertTrue(AppHarness.waitFor(() -> adapter() != null && adapter() != before));
  }

  /**
   * Selects the spinner's row and waits for the list of that calendar (Home's starts with the featured header).
   * Under Robolectric a selection runs its listener twice, so the second load of the same calendar lands too.
   */
  private void select(int position) throws Exception {
    // The row is read before the selection changes, so the expected calendar is known while the
    // list is still loading.
    CalendarRow selected = (CalendarRow) fragment.spinner.getAdapter().getItem(position);
    fragment.spinner.setSelection(position);
    // getCount() > 1 guards getItem(1). Home is recognised by a featured row at index 0. Any other
    // calendar is recognised by an event at index 1 whose calendar name matches the selected row.
    assertTrue(AppHarness.waitFor(() -> adapter() != null && adapter().getCount() > 1 && (selected instanceof HomeCalendarRow
        ? adapter().getItem(0) instanceof FeaturedRow
        : adapter().getItem(1) instanceof EventRow && ((EventRow) adapter().getItem(1)).event.getCalendar().getName().equals(selected.calendar.getName()))));
    AppHarness.settle();
  }

  @Test
  public void spinnerHomeCalendarsAddRemoveAndReload() throws Exception {
    List<String> spinner = new ArrayList<>();
    for (int i = 0; i < fragment.spinner.getCount(); i++) {
      spinner.add(text(fragment.spinner.getAdapter().getDropDownView(i, null, fragment.spinner)));
    }
    // The spinner shows seven rows: Home, then each group followed by its calendars.
    assertEquals("[Home, Societies, Film Society, Chess Club, Students' Union, Club Nights, Quiz Nights]", spinner.toString());
    assertTrue(adapter().getItem(0) instanceof FeaturedRow);
    assertTrue(adapter().getItem(1) instanceof SubheaderListItem);
    // The Home list is a featured row, a subheader, and then its events.
    assertEquals("Neon Night", ((EventRow) adapter().getItem(2)).event.getTitle());
    // The row count is kept so the reload at the end can be compared against it.
    int homeRows = adapter().getCount();

    // Position 2 is Film Society, which loads four rows with events at indexes 1 and 3.
    select(2);
    assertEquals(4, adapter().getCount());
    assertEquals("Classic Cinema", ((EventRow) adapter().getItem(1)).event.getTitle());
    assertEquals("Documentary Evening", ((EventRow) adapter().getItem(3)).event.getTitle());
    select(6);
    EventRow row = (EventRow) adapter().getItem(1);
    assertEquals("Pub Quiz", row.event.getTitle());

    // Tapping the right-hand view of an event row marks it going. The event is then stored locally
    // under remote id 104, and the page reports one person going.
    adapter().getView(1, null, fragment.listFragment.getListView()).findViewById(R.id.rightView).performClick();
    AppHarness.settle();
    assertNotNull(ComponentHolder.getComponent().getBookingRepository().getEventByRemoteId(104));
    assertEquals("1 going", going(row));
    // The Today tab must show the event that was just added, with its title and location, on the
    // page for its start date.
    activity.onTodayClick(null);
    AppHarness.settle();
    TodayPagerFragment today = (TodayPagerFragment) activity.getFragmentManager().findFragmentById(R.id.today_fragment);
    today.scrollToDate(row.event.getStartDate());
    AppHarness.settle();
    assertTrue(text(today.getView()).contains("Pub Quiz The Terrace Bar"));
    activity.onWhatsOnClick(null);
    AppHarness.settle();

    // A second tap undoes the first: the local event is deleted and the page count returns to 0.
    adapter().getView(1, null, fragment.listFragment.getListView()).findViewById(R.id.rightView).performClick();
    AppHarness.settle();
    assertNull(ComponentHolder.getComponent().getBookingRepository().getEventByRemoteId(104));
    assertEquals("0 going", going(row));

    select(0);
    ListView list = fragment.listFragment.getListView();
    // Idling 100 ms lets the list lay out before and after the scroll, so the position set below
    // is in effect when the reload happens.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    list.setSelectionFromTop(5, 0);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    reloadBy(() -> BroadcastSender.sendWhatsOnPageChange(activity));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    assertEquals(homeRows, adapter().getCount());
    // The reload brings back the same rows and must keep the list scrolled to row 5.
    assertEquals(5, list.getFirstVisiblePosition());
  }
}
