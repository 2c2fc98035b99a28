/*
 * Robolectric tests of App's analytics tracker: opening the about screen must report a screen hit
 * carrying the saved university, and an uncaught exception must be reported before the earlier
 * default handler runs.
 */
package net.sylenix.campus.android;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import net.sylenix.campus.AppHarness;
import net.sylenix.campus.android.views.activities.about.AboutActivity;
import net.sylenix.campus.core.datetime.DateFormatter;
import net.sylenix.campus.core.model.University;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

  @Before
  public void setUp() throws Exception {
    AppHarness.setUp();
  }

  @Test
  public void screenReportsItsNameWithTheUniversity() throws Exception {
    University university = AppHarness.saveUniversity(0);
    Robolectric.buildActivity(AboutActivity.class).setup();
    // These are the parameters of the most recent hit; AboutActivity reports its screen name as
    // Settings.
    Map<String, String> hit = App.getTracker().lastHit;
    assertEquals("Settings", hit.get("&cd"));
    assertEquals(university.name, hit.get("cd1"));
  }

  @Test
  public void uncaughtExceptionIsDescribedBeforeThePreviousHandlerRuns() throws Exception {
    Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
    AtomicReference<String> reportedFirst = new AtomicReference<>();
    Thread.setDefaultUncaughtExceptionHandler((thread, e) -> reportedFirst.set(App.getTracker().lastHit.get("exceptionDescription")));
    try {
      // The tracker is fetched only after the recording handler is installed, so that handler is
      // the earlier one that the tracker's reporting must run before.
      App.getTracker();
      Thread sync = new Thread(() -> {
        try {
          DateFormatter.parseDate("next Tuesday");
        } catch (NumberFormatException e) {
          // The wrapper is what goes uncaught, yet the description asserted below names the
          // NumberFormatException cause.
          throw new IllegalStateException("sync failed", e);
        }
      }, "sync");
      sync.start();
      sync.join();
    } finally {
      // The handler is restored even if the join is interrupted, so later tests keep the normal
      // handler.
      Thread.setDefaultUncaughtExceptionHandler(original);
    }
    String description = reportedFirst.get();
    assertTrue(description, description.startsWith("NumberFormatException (@net.sylenix.campus.core.datetime.DateFormatter:parseDate:"));
    assertTrue(description, description.endsWith(") {sync}"));
  }
}
