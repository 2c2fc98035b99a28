/*
 * Exercises timetable sync results, import into the timetable calendar and the daily automatic
 * sync. Each outcome reaches record, which appends results as they are and errors as text to
 * calls, so tests read the order and number of callbacks from it.
 */
package net.sylenix.campus.timetable;

import java.util.*;

import net.sylenix.campus.AppHarness;
import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.model.*;
import net.sylenix.campus.core.service.PreferenceStore;
import net.sylenix.campus.coreImplementation.entities.AndroidEvent;
import net.sylenix.campus.coreImplementation.reminders.EventStore;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** Timetable sync outcomes, import and the once-a-day automatic sync. */
@RunWith(RobolectricTestRunner.class)
public class TimetableRulesTest {
  private static final long DAY = 86400000L;
  private final List<Object> calls = new ArrayList<>();
  private final Callback<Object> record = new Callback<Object>() {
    public void onSuccess(Object result) {
      calls.add(result);
    }

    public void onError(Object error) {
      calls.add("error " + error);
    }
  };
  private PreferenceStore prefs;
  private EventStore store;

  @Before
  public void setUp() throws Exception {
    AppHarness.setUp();
    prefs = ComponentHolder.getComponent().getPreferenceStore();
    store = (EventStore) ComponentHolder.getComponent().getBookingRepository();
  }

  private static TimetableCourse course(int minutes, long... starts) {
    TimetableCourse c = new TimetableCourse();
    c.title = "Algebra";
    c.location = "Room";
    c.durationMinutes = minutes;
    c.startDates = new ArrayList<>();
    for (long s : starts) c.startDates.add(new Date(s));
    return c;
  }

  @Test
  public void syncWithoutATokenReportsANullErrorAtOnce() {
    TimetableSyncer.sync(record);
    // No TimetableToken is stored, so the error arrives before sync returns, with no settle
    // needed.
    assertEquals("[error null]", calls.toString());
  }

  @Test
  public void onlyASuccessfulCheckIsRecordedAndAPlainErrorKeepsTheSignIn() {
    prefs.putString("TimetableToken", "tok");
    TimetableResult error = new TimetableResult();
    error.changed = true;
    error.errorMessage = "Service busy";
    // A result marked changed but carrying an error message: it must fail without removing the
    // token or recording a check time.
    new TimetableSyncCallback(prefs, record).handleResult(error);
    assertFalse(((TimetableSyncResult) calls.get(0)).succeeded);
    assertTrue(TimetableTokenChecker.hasToken());
    assertNull(TimetableLastCheckStore.getLastCheck());

    // An empty result means nothing changed and no error, so it succeeds without importing and
    // records the check time.
    new TimetableSyncCallback(prefs, record).handleResult(new TimetableResult());
    TimetableSyncResult unchanged = (TimetableSyncResult) calls.get(1);
    assertTrue(unchanged.succeeded && !unchanged.importedNow && !TimetableImportedFlag.isImported());
    assertNotNull(TimetableLastCheckStore.getLastCheck());
  }

  @Test
  public void importReplacesOnlyTimetableEventsWithOneSeriesPerCourse() {
    // Rounds down to a whole minute and adds a day; for example 10:15:42.500 becomes 10:15:00.000
    // tomorrow, so stored times compare equal.
    long t = System.currentTimeMillis() / 60000L * 60000L + DAY; // rows keep whole minutes
    AndroidEvent mine = new AndroidEvent();
    mine.setCalendar(ComponentHolder.getComponent().getConfigStore().getUserCalendar());
    mine.setTitle("Mine");
    mine.setStartDate(new Date(t));
    mine.setEndDate(new Date(t));
    store.saveEvent(mine);
    TimetableResult result = new TimetableResult();
    result.digest = "d1";
    result.courses = Arrays.asList(course(90, t, t + 7 * DAY), course(60, t + DAY));
    TimetableImporter.importTimetable(result);
    // A second import of the same result must still leave three events, so import replaces the
    // timetable's events instead of adding to them.
    TimetableImporter.importTimetable(result);

    List timetable = store.eventsForCalendar(ComponentHolder.getComponent().getConfigStore().getTimetableCalendar());
    assertEquals(3, timetable.size());
    // The assertions take the events in start order: t and t plus 7 days form the 90-minute
    // course's series, t plus 1 day the 60-minute one.
    assertEquals(new Date(t + 90 * 60000L), ((Booking) timetable.get(0)).getEndDate());
    assertEquals(2, store.getSeries((Booking) timetable.get(0)).size());
    assertEquals(1, store.getSeries((Booking) timetable.get(1)).size());
    assertNotNull(store.findById(mine.getEventId()));
    assertEquals("d1", prefs.getString("TimetableDigest", null));
  }

  @Test
  public void autoSyncSkipsADayAlreadyCheckedAndDisabledUpdates() throws Exception {
    prefs.putString("TimetableToken", "tok");
    prefs.putDate("TimetableLastCheck", new Date());
    // Last check is today, so this call must not sync; the next one has a check two days old but
    // updates turned off.
    TimetableAutoSync.autoSync(record);
    prefs.putDate("TimetableLastCheck", new Date(System.currentTimeMillis() - 2 * DAY));
    TimetableUpdateFlag.disableUpdates();
    TimetableAutoSync.autoSync(record);
    AppHarness.settle();
    assertTrue(calls.isEmpty()); // with updates on, EventSyncServiceTest sees the sync run
  }
}
