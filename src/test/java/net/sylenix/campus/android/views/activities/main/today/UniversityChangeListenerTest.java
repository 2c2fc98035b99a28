/*
 * Tests the confirmation dialog behind the toolbar's change-university item. Reset must stop the
 * sync service, clear the stored university and all events, open university choice and finish the
 * main activity; cancel must leave all of that untouched. setUp saves university 1 and a one-hour
 * event starting now in the user calendar, so there is data for a reset to wipe.
 */
package net.sylenix.campus.android.views.activities.main.today;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.Toolbar;

import java.util.Date;

import net.sylenix.campus.AppHarness;
import net.sylenix.campus.R;
import net.sylenix.campus.android.services.EventSyncService;
import net.sylenix.campus.android.views.activities.main.activity.MainActivity;
import net.sylenix.campus.android.views.activities.universityChoice.UniversityChoiceActivity;
import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.service.BookingRepository;
import net.sylenix.campus.setup.SetupMarker;
import net.sylenix.campus.university.UniversityStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UniversityChangeListenerTest {
  private BookingRepository events;
  /**
   * The same instant is used to save the event and to query events on its day, so the query always
   * covers the event.
   */
  private Date now = new Date();

  @Before
  public void setUp() throws Exception {
    AppHarness.setUp();
    AppHarness.saveUniversity(1);
    SetupMarker.markSetupComplete();
    events = ComponentHolder.getComponent().getBookingRepository();
    Booking event = events.createEvent();
    event.setTitle("Lecture");
    event.setCalendar(ComponentHolder.getComponent().getConfigStore().getUserCalendar());
    event.setStartDate(now);
    // 3600000 ms is one hour.
    event.setEndDate(new Date(now.getTime() + 3600000));
    events.saveEvent(event);
  }

  /**
   * Returns with the confirmation dialog open. The second settle is needed because the dialog only
   * exists after the menu action has been processed.
   */
  private MainActivity chooseChangeUniversity() throws Exception {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    AppHarness.settle();
    Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
    toolbar.getMenu().performIdentifierAction(R.id.action_change_university, 0);
    AppHarness.settle();
    return activity;
  }

  @Test
  public void resetStopsSyncWipesEverythingAndOpensUniversityChoice() throws Exception {
    MainActivity activity = chooseChangeUniversity();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    // The positive button is the one labelled reset, so clicking it below triggers the wipe.
    assertEquals(activity.getString(R.string.reset), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    AppHarness.settle();
    Application app = RuntimeEnvironment.getApplication();
    // Robolectric records stopService calls on the application; the first one recorded must be for
    // the sync service.
    assertEquals(EventSyncService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    assertNull(UniversityStore.getUniversity());
    // The query uses the same instant as the saved event, so an empty result means the event was
    // deleted.
    assertTrue(events.getEventsOnDay(now).isEmpty());
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(UniversityChoiceActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void cancelKeepsEverything() throws Exception {
    MainActivity activity = chooseChangeUniversity();
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    AppHarness.settle();
    assertNotNull(UniversityStore.getUniversity());
    assertEquals(1, events.getEventsOnDay(now).size());
    // null means no service stop was requested at all.
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());
    assertFalse(activity.isFinishing());
  }
}
