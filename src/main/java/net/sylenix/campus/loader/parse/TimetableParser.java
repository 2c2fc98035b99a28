/*
 * Converts a timetable response into a result object and its courses. A true "ok" flag means the
 * timetable is unchanged, and then only changed is set, to false. Otherwise the course list,
 * digest, error message and re-login flag are all read. Each course carries a title, a location, a
 * duration and a list of start date-times.
 */
package net.sylenix.campus.loader.parse;

import java.util.ArrayList;
import java.util.List;

import net.sylenix.campus.android.sync.JsonUtils;
import net.sylenix.campus.core.datetime.DateFormatter;
import net.sylenix.campus.core.model.TimetableCourse;
import net.sylenix.campus.core.model.TimetableResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parse student timetable data into objects.
 */
public final class TimetableParser {
    private static List parseCourses(JSONArray rawCourses) throws JSONException {
        List courses = new ArrayList<>();
        for (int i = 0; i < rawCourses.length(); i++) {
            JSONObject rawModule = rawCourses.getJSONObject(i);
            courses.add(parseCourse(rawModule));
        }

        return courses;
    }

    public static TimetableResult parseTimetable(JSONObject rawData) throws JSONException {
        TimetableResult out = new TimetableResult();
        // optBoolean gives false when "ok" is missing, so a response without it is treated as
        // changed and must then contain a "timetable" array.
        if (rawData.optBoolean("ok")) {
            out.changed = false;
        } else {
            out.changed = true;
            out.courses = parseCourses(rawData.getJSONArray("timetable"));
            out.digest = JsonUtils.optNonEmptyString(rawData, "digest");
            out.errorMessage = JsonUtils.optNonEmptyString(rawData, "error");
            // A missing "reauth" means no login is required.
            out.loginRequired = rawData.optBoolean("reauth");
        }
        return out;
    }

    /**
     * Each entry must be a string DateFormatter accepts.
     */
    private static List parseDateTimes(JSONArray rawOccurrences) throws JSONException {
        List occurrences = new ArrayList<>();
        for (int j = 0; j < rawOccurrences.length(); j++) {
            occurrences.add(DateFormatter.parseDateTime(rawOccurrences.getString(j)));
        }

        return occurrences;
    }

    private static TimetableCourse parseCourse(JSONObject rawModule) throws JSONException {
        TimetableCourse module = new TimetableCourse();
        module.title = rawModule.getString("title");
        module.location = rawModule.getString("location");
        // The duration is read as a whole number of minutes; e.g. a ninety-minute course has
        // "duration": 90 and one start per entry in "occurrences".
        module.durationMinutes = rawModule.getInt("duration");
        module.startDates = parseDateTimes(rawModule.getJSONArray("occurrences"));
        return module;
    }
}
