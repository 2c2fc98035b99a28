/*
 * Drives the university choice screen under Robolectric and checks that the list shows its rows by
 * title. Each test builds the activity, waits until the list has an adapter, then taps a row. The
 * tap should store that university and start the next screen: the timetable sign-in page when
 * setup is not marked complete, and MainActivity, with the chooser finishing, once it is. The
 * offline test clears the active network before the activity starts, so a retry dialog appears
 * instead of the list. It then restores the network and presses retry.
 */
package net.sylenix.campus.android.views.activities.universityChoice;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import net.sylenix.campus.AppHarness;
import net.sylenix.campus.R;
import net.sylenix.campus.android.views.activities.main.activity.MainActivity;
import net.sylenix.campus.android.views.activities.timetable.TimetableLoginWebViewActivity;
import net.sylenix.campus.setup.SetupMarker;
import net.sylenix.campus.university.UniversityStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UniversityChoiceActivityTest {

  @Before
  public void setUp() throws Exception {
    AppHarness.setUp();
  }

  /** The university list once it is shown (header first). */
  private static ListView shownList(UniversityChoiceActivity activity) throws InterruptedException {
    // The adapter is checked as well as the view, because the list can exist before it has rows.
    // assertTrue fails the test if waitFor gives up.
    assertTrue(AppHarness.waitFor(() -> activity.findViewById(android.R.id.list) != null
        && ((ListView) activity.findViewById(android.R.id.list)).getAdapter() != null));
    return activity.findViewById(android.R.id.list);
  }

  private static String rowText(ListView list, int position) {
    // Builds a fresh row view for the position, with no view to reuse, and reads its first text
    // line. Position 0 is the header row.
    return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.line1)).getText().toString();
  }

  @Test
  public void listsUniversitiesByTitleAndTapSavesAndOpensSignIn() throws Exception {
    UniversityChoiceActivity activity = Robolectric.buildActivity(UniversityChoiceActivity.class).setup().get();
    ListView list = shownList(activity);
    // Three rows means the header plus two universities. Eastbrook sorts before Northgate by
    // title.
    assertEquals(3, list.getAdapter().getCount());
    assertEquals("Eastbrook University", rowText(list, 1));
    assertEquals("University of Northgate", rowText(list, 2));

    // Position 2 is counted with the header, so it is the second university, Northgate.
    list.performItemClick(null, 2, 2);
    assertEquals("northgate", UniversityStore.getUniversity().id);
    assertEquals(TimetableLoginWebViewActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void laterRunGoesToMain() throws Exception {
    // Marking setup complete is what changes the screen a tap opens, from the sign-in page to
    // MainActivity.
    SetupMarker.markSetupComplete();
    UniversityChoiceActivity activity = Robolectric.buildActivity(UniversityChoiceActivity.class).setup().get();
    shownList(activity).performItemClick(null, 1, 1);
    assertEquals("eastbrook", UniversityStore.getUniversity().id);
    assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void offlineShowsRetryDialogAndRetryChecksAgain() throws Exception {
    ConnectivityManager connectivity =
        (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    // Kept so the network can be restored before retrying, so that the retry finds a connection.
    NetworkInfo network = connectivity.getActiveNetworkInfo();
    // A null active network is how the activity is made to see the device as offline.
    shadowOf(connectivity).setActiveNetworkInfo(null);
    UniversityChoiceActivity activity = Robolectric.buildActivity(UniversityChoiceActivity.class).setup().get();
    assertTrue(AppHarness.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(activity.getString(R.string.unable_to_connect), shadowOf(dialog).getTitle().toString());

    shadowOf(connectivity).setActiveNetworkInfo(network);
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // Runs the main-thread work the retry posted before the list is read again.
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    assertEquals(3, shownList(activity).getAdapter().getCount());
  }
}
