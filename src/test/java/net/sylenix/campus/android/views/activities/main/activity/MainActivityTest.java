package net.sylenix.campus.android.views.activities.main.activity;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.Toolbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import net.sylenix.campus.AppHarness;
import net.sylenix.campus.R;
import net.sylenix.campus.android.views.activities.main.today.TodayPagerFragment;
import net.sylenix.campus.android.views.activities.main.whatsOn.WhatsOnFragment;
import net.sylenix.campus.core.datetime.DateUtils;
import net.sylenix.campus.core.model.DayDetail;
import net.sylenix.campus.core.model.University;
import net.sylenix.campus.university.UniversitySaver;
import net.sylenix.campus.android.views.activities.universityChoice.UniversityChoiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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

  @Test
  public void freshInstallForwardsToUniversityChoice() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(UniversityChoiceActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void configuredInstallShowsTodayAndWhatsOnAndKeepsState() throws Exception {
    University university = new University();
    university.id = "northgate";
    university.name = "University of Northgate";
    DayDetail term = new DayDetail();
    term.startDate = new Date();
    university.terms = new ArrayList(Collections.singletonList(term));
    UniversitySaver.saveUniversity(university);
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity activity = controller.get();
    AppHarness.settle();
    TodayPagerFragment today = (TodayPagerFragment) activity.getFragmentManager().findFragmentById(R.id.main_fragment);
    Toolbar toolbar = activity.findViewById(R.id.toolbar);
    assertEquals("Today", toolbar.getTitle().toString());

    today.scrollToDate(DateUtils.addDays(new Date(), 3));
    assertFalse(today.isToday());
    activity.onBackPressed();
    assertTrue(today.isToday());
    assertFalse(activity.isFinishing());

    today.scrollToDate(DateUtils.addDays(new Date(), 3));
    int position = today.getSelectedPosition();
    activity.onWhatsOnClick(null);
    AppHarness.settle();
    assertTrue(activity.getFragmentManager().findFragmentById(R.id.main_fragment) instanceof WhatsOnFragment);
    Spinner spinner = activity.findViewById(R.id.spinner);
    assertTrue(AppHarness.waitFor(() -> spinner.getAdapter() != null));
    spinner.setSelection(2);
    AppHarness.settle();

    controller.recreate();
    MainActivity recreated = controller.get();
    AppHarness.settle();
    assertTrue(recreated.getFragmentManager().findFragmentById(R.id.main_fragment) instanceof WhatsOnFragment);
    Spinner again = recreated.findViewById(R.id.spinner);
    assertTrue(AppHarness.waitFor(() -> again.getAdapter() != null));
    assertEquals(2, again.getSelectedItemPosition());
    recreated.onTodayClick(null);
    AppHarness.settle();
    TodayPagerFragment restored = (TodayPagerFragment) recreated.getFragmentManager().findFragmentById(R.id.main_fragment);
    assertEquals(position, restored.getSelectedPosition());
    assertFalse(restored.isToday());
  }
}
