/*
 * Feeds inline JSON to EventParser and TimetableParser and checks the resulting fields: what may
 * be left out, which answers throw, and that times are read as UTC. It then runs HomeLoadTask and
 * TimetableScriptTask against failing requests. The callbacks are recorded in order, to show that
 * only onError is called.
 */
package net.sylenix.campus.loader.parse;

import java.time.Instant;
import java.util.*;

import net.sylenix.campus.AppHarness;
import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.model.*;
import net.sylenix.campus.loader.tasks.*;
import net.sylenix.campus.university.UniversitySaver;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** Event and timetable parsing (optional and required fields, error answers, UTC times) and how load errors reach the callback. */
@RunWith(RobolectricTestRunner.class)
public class ParsersTest {
  @Before
  public void setUp() throws Exception {
    AppHarness.setUp();
  }

  private static JSONObject json(String text) throws JSONException {
    // Single quotes are turned into double quotes so JSON can be written inside Java strings. So
    // the test values cannot hold an apostrophe.
    return new JSONObject(text.replace('\'', '"'));
  }

  private static Date utc(String time) {
    // Adds seconds and a Z, so "2024-03-05T14:07" means that time in UTC.
    return Date.from(Instant.parse(time + ":00Z"));
  }

  @Test
  public void eventFieldsBeyondTheIdAreOptionalAndDeletedMarksACancellation() throws Exception {
    ResultPayload out = EventParser.parseEventChanges(json("{'now':'2024-03-05 14:07','events':[{'id':5},"
        + "{'id':6,'deleted':true,'calendar':'gone','title':'','start':'2024-03-31 09:15'}]}"));
    assertEquals(utc("2024-03-05T14:07"), out.lastUpdate);
    BookingChange plain = (BookingChange) out.changes.get(0);
    // Fields that are left out give null, and the event is not cancelled.
    assertEquals("false|null|null|null", plain.isCancelled() + "|" + plain.getTitle() + "|" + plain.getCalendar() + "|" + plain.getStartDate());
    BookingChange gone = (BookingChange) out.changes.get(1);
    // An empty title is read as null, and the calendar name becomes a calendar object.
    assertEquals("true|null|gone", gone.isCancelled() + "|" + gone.getTitle() + "|" + gone.getCalendar().getName());
    assertEquals(utc("2024-03-31T09:15"), gone.getStartDate());

    // A missing "now" is an error, even with a valid events list.
    assertThrows(JSONException.class, () -> EventParser.parseEventChanges(json("{'events':[]}")));
  }

  @Test
  public void timetableOkMeansUnchangedAndAnAnswerWithoutTimetableIsRejected() throws Exception {
    TimetableResult ok = TimetableParser.parseTimetable(json("{'ok':true,'digest':'d'}"));
    // An ok answer means nothing changed, and the digest it sends is not kept.
    assertEquals("false|null|null", ok.changed + "|" + ok.courses + "|" + ok.digest);

    TimetableResult full = TimetableParser.parseTimetable(json("{'timetable':[{'title':'Algebra','location':'L3','duration':90,"
        + "'occurrences':['2024-01-08 09:00','2024-01-15 09:00']}],'digest':'d2','error':'','reauth':true}"));
    // An empty error text becomes null, and "reauth" becomes loginRequired.
    assertEquals("true|d2|null|true", full.changed + "|" + full.digest + "|" + full.errorMessage + "|" + full.loginRequired);
    TimetableCourse course = (TimetableCourse) full.courses.get(0);
    assertEquals(90, course.durationMinutes);
    assertEquals(utc("2024-01-15T09:00"), course.startDates.get(1));

    // An error answer with no "timetable" throws rather than returning its message.
    assertThrows(JSONException.class, () -> TimetableParser.parseTimetable(json("{'error':'Unknown sign-in','reauth':true}")));
  }

  @Test
  public void anUnparsableAnswerAndAFailedFetchReachOnErrorOnly() throws Exception {
    List<String> calls = new ArrayList<>();
    Callback<Object> record = new Callback<Object>() {
      public void onSuccess(Object result) {
        calls.add("success");
      }

      public void onError(Object error) {
        // Errors are recorded as text, so the final check can compare whole messages.
        calls.add(String.valueOf(error));
      }
    };
    University unknown = new University();
    unknown.id = "nowhere"; // the backend stand-in answers 404 {"error":"not found"}
    UniversitySaver.saveUniversity(unknown);
    ComponentHolder.getComponent().getConfigStore(); // opened here as the app does: an open inside the task would wait on itself
    new HomeLoadTask().execute(record);
    // The second task starts only after the first has answered, which fixes the order of the list.
    assertTrue(AppHarness.waitFor(() -> !calls.isEmpty()));
    new TimetableScriptTask().execute("http://127.0.0.1:1/", record); // outside the proxy, and nothing listens there
    assertTrue(AppHarness.waitFor(() -> calls.size() == 2));
    // Settling after both callbacks lets any extra late call appear before the list is checked.
    AppHarness.settle();
    // The first entry is the JSON error for the missing "home" key. The second is the connection
    // failure. There is no "success" entry.
    assertEquals("[No value for home, Failed to connect to /127.0.0.1:1]", calls.toString());
  }
}
