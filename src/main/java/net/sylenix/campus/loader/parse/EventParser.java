/*
 * Maps JSON event records onto booking objects. parseEventChanges and parseEvents both walk the
 * "events" array and pass each entry through fillEvent; they differ only in the object type they
 * create, and parseEventChanges also records the server time from "now". fillEvent resolves each
 * event's calendar through the config store, and creates a bare calendar that carries only the
 * code when none is stored.
 */
package net.sylenix.campus.loader.parse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sylenix.campus.android.sync.JsonUtils;
import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.datetime.DateFormatter;
import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.model.BookingChange;
import net.sylenix.campus.core.model.CalendarItem;
import net.sylenix.campus.core.model.ResultPayload;
import net.sylenix.campus.coreImplementation.entities.AndroidCalendar;
import net.sylenix.campus.coreImplementation.entities.AndroidEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parse event data into objects.
 */
public final class EventParser {

    private static Date parseDate(String rawDate) {
        // A null input yields a null date, so callers can pass an optional field straight through.
        return rawDate == null ? null : DateFormatter.parseDateTime(rawDate);
    }

    public static ResultPayload parseEventChanges(JSONObject rawEventData) throws JSONException {
        ResultPayload out = new ResultPayload();
        // Unlike the event dates, "now" is required: getString throws JSONException when it is
        // missing.
        out.lastUpdate = DateFormatter.parseDateTime(rawEventData.getString("now"));
        out.changes = parseBookingChanges(rawEventData);
        return out;
    }

    public static void fillEvent(final Booking event, JSONObject eventData) throws JSONException {
        // "id" is required and must be readable as an int, while the text and date fields are read
        // as optional.
        event.setId(eventData.getInt("id"));
        event.setTitle(JsonUtils.optNonEmptyString(eventData, "title"));
        event.setLocation(JsonUtils.optNonEmptyString(eventData, "location"));
        event.setCalendar(parseEventCalendar(eventData));
        // Every event filled here is marked as not all-day, whatever the payload holds.
        event.setAllDay(false);
        event.setStartDate(parseDate(JsonUtils.optNonEmptyString(eventData, "start")));
        event.setEndDate(parseDate(JsonUtils.optNonEmptyString(eventData, "finish")));
        // optBoolean returns false when "deleted" is absent, so this method only ever sets the
        // cancelled flag and never clears it.
        if (eventData.optBoolean("deleted")) {
            ((BookingChange) event).setCancelled(true);
        }
    }

    /**
     * Builds AndroidEvent instances, unlike parseEventChanges, which builds BookingChange.
     */
    public static List parseEvents(JSONObject eventData) throws JSONException {
        return parseAndroidEvents(eventData);
    }

    private static List parseBookingChanges(JSONObject eventData) throws JSONException {
        JSONArray rawEvents = eventData.getJSONArray("events");
        // The list is pre-sized to the array length because exactly one change is added per entry.
        List out = new ArrayList<>(rawEvents.length());
        for (int i = 0; i < rawEvents.length(); i++) {
            JSONObject rawEvent = rawEvents.getJSONObject(i);
            BookingChange event = new BookingChange();
            fillEvent(event, rawEvent);
            out.add(event);
        }
        return out;
    }

    private static List parseAndroidEvents(JSONObject eventData) throws JSONException {
        JSONArray rawEvents = eventData.getJSONArray("events");
        List out = new ArrayList<>(rawEvents.length());
        for (int i = 0; i < rawEvents.length(); i++) {
            JSONObject rawEvent = rawEvents.getJSONObject(i);
            AndroidEvent event = new AndroidEvent();
            fillEvent(event, rawEvent);
            out.add(event);
        }
        return out;
    }

    private static CalendarItem parseEventCalendar(JSONObject eventData) {
        final String calCode = JsonUtils.optNonEmptyString(eventData, "calendar");
        CalendarItem calendar;
        if (calCode == null) {
            calendar = null;
        } else {
            calendar = ComponentHolder.getComponent().getConfigStore()
                    .getCalendar(calCode);
            // A code unknown to the config store still yields a calendar; e.g. code "music" with
            // nothing stored gives a new AndroidCalendar named "music" with its other fields
            // unset.
            if (calendar == null) {
                calendar = new AndroidCalendar();
                calendar.setName(calCode);
            }
        }
        return calendar;
    }
}
