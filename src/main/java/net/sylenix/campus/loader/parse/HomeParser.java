/*
 * Builds the home screen result from the "home" object of a payload. The optional header is read
 * first, then the calendar list, then the events. Each event's calendar reference is swapped for
 * the parsed calendar with the same name. The calendars are assigned before the events are
 * attached because the name index built from them is what attachCalendars looks up.
 */
package net.sylenix.campus.loader.parse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sylenix.campus.android.sync.JsonUtils;
import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.model.BookingResult;
import net.sylenix.campus.core.model.CalendarItem;
import net.sylenix.campus.coreImplementation.entities.AndroidEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parse JSON into home custom data.
 */
public final class HomeParser {
    private static List attachCalendars(List events, Map calendarsByName) {
        List<Booking> out = new ArrayList<>(events.size());
        for (final Booking event : (List<Booking>) events) {
            // Each event's calendar from EventParser is replaced by the indexed calendar with the
            // same name; a name with no parsed calendar sets the event's calendar to null.
            event.setCalendar((CalendarItem) calendarsByName.get(event.getCalendar().getName()));
            out.add(event);
        }
        return out;
    }

    private static Map indexCalendars(List calendarList) {
        Map calendarsByCode = new HashMap<>();
        for (CalendarItem calendar : (List<CalendarItem>) calendarList) {
            // A later calendar with a duplicate name overwrites an earlier one in the index.
            calendarsByCode.put(calendar.getName(), calendar);
        }
        return calendarsByCode;
    }

    public static BookingResult parseHome(JSONObject rawData) throws JSONException {
        JSONObject homeData = rawData.getJSONObject("home");
        BookingResult data = new BookingResult();
        parseHeader(homeData, data);
        data.calendars = CalendarParser.parseCalendars(homeData);
        data.bookings = attachCalendars(EventParser.parseEvents(homeData), indexCalendars(data.calendars));
        return data;
    }

    private static void parseHeader(JSONObject homeData, BookingResult data) throws JSONException {
        JSONObject rawHeader = homeData.optJSONObject("header");
        if (rawHeader != null) {
            // When a header is present, "imageURL" is required, while "linkURL" and "linkEvent"
            // may be absent.
            data.imageUrl = rawHeader.getString("imageURL");
            data.linkUrl = JsonUtils.optNonEmptyString(rawHeader, "linkURL");
            JSONObject rawHeaderEvent = rawHeader.optJSONObject("linkEvent");
            if (rawHeaderEvent != null) {
                AndroidEvent headerEvent = new AndroidEvent();
                EventParser.fillEvent(headerEvent, rawHeaderEvent);
                data.linkEvent = headerEvent;
            }
        }
    }
}
