/*
 * Tests that ApiUrls builds the timetable, sync and home addresses from the saved university id.
 * Path segments and query values are form-encoded, absent query parts are dropped, and the since
 * time is written in UTC. setUp saves a university whose id needs escaping, so every expected URL
 * carries the escaped segment.
 */
package net.sylenix.campus.android.urls;

import java.time.Instant;
import java.util.*;

import net.sylenix.campus.AppHarness;
import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.model.*;
import net.sylenix.campus.coreImplementation.entities.*;
import net.sylenix.campus.university.UniversitySaver;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** URL building: encoded path parts and query values, optional parts, UTC times. */
@RunWith(RobolectricTestRunner.class)
public class ApiUrlsTest {
  /**
   * The university id "st andrew's/x" is encoded as st+andrew%27s%2Fx: space becomes plus,
   * apostrophe becomes %27 and slash becomes %2F, so the id stays a single path segment.
   */
  private static final String SYNC = "http://sync-api.example/st+andrew%27s%2Fx/";
  /**
   * Read when the test object is built, so tearDown can restore the default zone that the sync
   * test replaces.
   */
  private final TimeZone zone = TimeZone.getDefault();

  @Before
  public void setUp() throws Exception {
    AppHarness.setUp();
    University uni = new University();
    // A space, an apostrophe and a slash are each escaped differently, so this id exercises all
    // three.
    uni.id = "st andrew's/x";
    UniversitySaver.saveUniversity(uni);
  }

  @After
  public void tearDown() {
    TimeZone.setDefault(zone);
  }

  /**
   * Saves a calendar under the given name; the visible flag decides whether the home URL lists it.
   */
  private static void calendar(String name, boolean selected) {
    AndroidCalendar c = new AndroidCalendar();
    c.setName(name);
    c.setDisplayName(name);
    c.setVisible(selected);
    ComponentHolder.getComponent().getConfigStore().saveCalendar(c);
  }

  @Test
  public void timetableUrlEncodesTokenAndDigestAndLeavesOutAMissingDigest() {
    // The token "a b/c&d" becomes a+b%2Fc%26d, so the ampersand cannot start a new parameter. A
    // null digest drops the digest parameter entirely, while "d=1" is kept and encoded as d%3D1.
    assertEquals("http://schedule-api.example/st+andrew%27s%2Fx/timetable?token=a+b%2Fc%26d", ApiUrls.getTimetableUrl("a b/c&d", null));
    assertEquals("http://schedule-api.example/st+andrew%27s%2Fx/timetable?token=t&digest=d%3D1", ApiUrls.getTimetableUrl("t", "d=1"));
  }

  @Test
  public void syncUrlsJoinEventIdsAndSendTheSinceTimeInUtcWithSeconds() {
    // Kolkata is UTC+5:30, so a local-time rendering of 23:07:09Z would read 04:37:09 on the next
    // day; the expected 23:07:09 shows the URL uses UTC.
    TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
    List<Booking> events = new ArrayList<>();
    for (int id : new int[] {3, 11}) {
      events.add(new AndroidEvent());
      // Sets the id on the element just added, giving ids 3 and 11 in list order.
      events.get(events.size() - 1).setId(id);
    }
    // Event ids are joined by a space, which is encoded as plus.
    assertEquals(SYNC + "sync?events=3+11", ApiUrls.getSyncUrl(events));
    Date since = Date.from(Instant.parse("2024-03-05T23:07:09Z"));
    assertEquals(SYNC + "sync?events=3+11&since=2024-03-05+23%3A07%3A09", ApiUrls.getSyncSinceUrl(events, since));
  }

  @Test
  public void homeUrlNamesSelectedCalendarsOnlyWhenThereAreSome() {
    calendar("quiz", false);
    // With only a hidden calendar, the URL is plain "home", with no trailing slash and no query.
    assertEquals(SYNC + "home", ApiUrls.getHomeUrl());
    calendar("su/clubs", true);
    calendar("chess", true);
    // Once calendars are selected, the path gains a trailing slash and a calendars query. The test
    // expects chess before su/clubs, the reverse of the order they were saved, and the hidden quiz
    // calendar stays out.
    assertEquals(SYNC + "home/?calendars=chess+su%2Fclubs", ApiUrls.getHomeUrl());
  }
}
