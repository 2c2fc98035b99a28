package net.sylenix.campus.android.views.activities.main.activity;

import android.content.Intent;

import net.sylenix.campus.AppHarness;
import net.sylenix.campus.android.views.activities.universityChoice.UniversityChoiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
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
}
