/*
 * Checks the main screen's start-up routing and its Today and What's On tabs. Without completed
 * setup it forwards to UniversityChoiceActivity and finishes, even when a university is saved.
 * With setup complete it shows Today and reports screen names to the tracker. It also returns to
 * today on back, keeps a single broadcast receiver across tab switches, and restores the open tab,
 * spinner choice and Today page after recreation.
 */
package net.sylenix.campus.android.views.activities.main.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.Toolbar;

import java.util.Date;

import net.sylenix.campus.AppHarness;
import net.sylenix.campus.R;
import net.sylenix.campus.android.App;
import net.sylenix.campus.android.urls.BroadcastSender;
import net.sylenix.campus.android.views.activities.main.today.TodayPagerFragment;
import net.sylenix.campus.android.views.activities.universityChoice.UniversityChoiceActivity;
import net.sylenix.campus.core.datetime.DateUtils;
import net.sylenix.campus.setup.SetupMarker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Before
  public void setUp() throws Exception {
    AppHarness.setUp();
  }

  /** Clicks the Today (0) or What's On (1) button below the main fragment. */
  private static void clickTab(MainActivity activity, int index) throws InterruptedException {
    // The tab buttons sit in the third child of the Today fragment's parent, so this lookup
    // depends on the layout's child order.
    ViewGroup main = (ViewGroup) activity.findViewById(R.id.today_fragment).getParent();
    ((ViewGroup) main.getChildAt(2)).getChildAt(index).performClick();
    AppHarness.settle();
  }

  @Test
  public void freshOrUnfinishedInstallForwardsToUniversityChoice() throws Exception {
    // With nothing saved, the main screen forwards to university choice and closes itself.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(UniversityChoiceActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(activity.isFinishing());

    AppHarness.saveUniversity(0); // a university chosen, then closed before Done
    MainActivity unfinished = Robolectric.buildActivity(MainActivity.class).setup().get();
    assertEquals(UniversityChoiceActivity.class.getName(), shadowOf(unfinished).getNextStartedActivity().getComponent().getClassName());
    assertTrue(unfinished.isFinishing());
  }

  @Test
  public void configuredInstallShowsTodayAndWhatsOnAndKeepsState() throws Exception {
    AppHarness.saveUniversity(0);
    // A saved university plus the setup-complete mark lets the main screen stay open.
    SetupMarker.markSetupComplete();
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity activity = controller.get();
    AppHarness.settle();
    // "&cd" is the screen-name field of the tracker's most recent hit.
    assertEquals("Today", App.getTracker().lastHit.get("&cd"));
    TodayPagerFragment today = (TodayPagerFragment) activity.getFragmentManager().findFragmentById(R.id.today_fragment);
    Toolbar toolbar = activity.findViewById(R.id.toolbar);
    assertEquals("Today", toolbar.getTitle().toString());

    // Scrolling three days ahead leaves today; back then returns to today instead of closing the
    // activity.
    today.scrollToDate(DateUtils.addDays(new Date(), 3));
    assertFalse(today.isToday());
    activity.onBackPressed();
    assertTrue(today.isToday());
    assertFalse(activity.isFinishing());

    today.scrollToDate(DateUtils.addDays(new Date(), 3));
    // The page position is kept so it can be compared after recreation.
    int position = today.getSelectedPosition();
    clickTab(activity, 1);
    clickTab(activity, 0);
    // After switching tabs away and back, one broadcast shows exactly one dialog, so the receiver
    // was not registered a second time.
    BroadcastSender.sendMessageDialog("Event cancelled", "Foam Party has been cancelled.");
    AppHarness.settle();
    assertEquals(1, ShadowDialog.getShownDialogs().size()); // one receiver, however often the tabs switch
    clickTab(activity, 1);
    assertTrue(activity.findViewById(R.id.whats_on_fragment).isShown());
    assertEquals("What's On", App.getTracker().lastHit.get("&cd"));
    Spinner spinner = activity.findViewById(R.id.spinner);
    // The spinner's adapter arrives later, so the test waits for it and asserts the wait
    // succeeded.
    assertTrue(AppHarness.waitFor(() -> spinner.getAdapter() != null));
    spinner.setSelection(2);
    AppHarness.settle();

    // Recreation rebuilds the activity, so get() now returns the new instance.
    controller.recreate();
    MainActivity recreated = controller.get();
    AppHarness.settle();
    assertTrue(recreated.findViewById(R.id.whats_on_fragment).isShown());
    Spinner again = recreated.findViewById(R.id.spinner);
    assertTrue(AppHarness.waitFor(() -> again.getAdapter() != null));
    // The spinner choice made before recreation is restored.
    assertEquals(2, again.getSelectedItemPosition());
    clickTab(recreated, 0);
    TodayPagerFragment restored = (TodayPagerFragment) recreated.getFragmentManager().findFragmentById(R.id.today_fragment);
    // The Today page comes back at the scrolled position rather than being reset to today.
    assertEquals(position, restored.getSelectedPosition());
    assertFalse(restored.isToday());
  }
}
