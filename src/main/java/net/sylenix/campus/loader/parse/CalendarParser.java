/*
 * Turns the "calendars" array of a JSON object into calendar items, one per entry, in array order.
 * Each entry is first read into a new AndroidCalendar. Its name is then looked up in the config
 * store, and any stored calendar with that name is returned in place of the fresh one.
 */
package net.sylenix.campus.loader.parse;

import java.util.ArrayList;
import java.util.List;

import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.model.CalendarItem;
import net.sylenix.campus.core.service.ConfigStore;
import net.sylenix.campus.coreImplementation.entities.AndroidCalendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parse calendar definitions into objects.
 */
public final class CalendarParser {
    public static List parseCalendars(JSONObject rawCalendarData) throws JSONException {
        // getJSONArray throws JSONException when the key is absent, so a payload without
        // "calendars" fails instead of giving an empty list.
        JSONArray raw = rawCalendarData.getJSONArray("calendars");
        List calendars = new ArrayList<>();
        for (int i = 0; i < raw.length(); i++) {
            calendars.add(parseCalendar(raw.getJSONObject(i)));
        }
        return calendars;
    }

    private static CalendarItem parseCalendar(JSONObject calData) throws JSONException {
        final ConfigStore config = ComponentHolder.getComponent().getConfigStore();
        CalendarItem fresh = readCalendarFields(calData);
        // The fresh item is built first because its name is the lookup key; when a stored calendar
        // exists, the freshly read title, group and color are dropped.
        CalendarItem existing = config.getCalendar(fresh.getName());
        if (existing != null) {
            return existing;
        } else {
            return fresh;
        }
    }

    private static CalendarItem readCalendarFields(JSONObject calData) throws JSONException {
        CalendarItem fresh = new AndroidCalendar();
        fresh.setName(calData.getString("name"));
        fresh.setDisplayName(calData.getString("title"));
        fresh.setGroupTitle(calData.getString("group"));
        fresh.setColor(calData.getInt("color"));
        return fresh;
    }
}
