/*
 * Loads the events of one calendar and tags every parsed event with that calendar. The calendar
 * passed first is kept in a field, so remoteUrl can build the event URL from it and
 * parseClubNights can assign it after parsing.
 */
package net.sylenix.campus.loader.tasks;

import java.util.List;

import net.sylenix.campus.android.urls.ApiUrls;
import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.model.CalendarItem;
import net.sylenix.campus.core.model.Callback;
import net.sylenix.campus.loader.parse.EventParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asynchronously download and parse club nights.
 */
public class ClubNightsLoadTask extends CloudLoadTask {
    private CalendarItem calendar;

    @Override
    protected Object parseJson(String json) throws JSONException {
        return parseClubNights(json);
    }

    @Override
    protected String assetName() {
        return "su-clubnights.json";
    }

    protected List loadClubNights(Object... params) {
        calendar = (CalendarItem) params[0];
        Callback callback = (Callback) params[1];
        if (calendar == null || callback == null) {
            throw new RuntimeException("Task called with null parameters");
        }
        // The base load is called with only the callback, which it expects as its first parameter.
        return (List) super.doInBackground(callback);
    }

    @Override
    protected String remoteUrl() {
        return ApiUrls.getEventUrl(calendar);
    }

    protected List parseClubNights(String json) throws JSONException {
        List parsed = EventParser.parseEvents(new JSONObject(json));
        for (Booking event : (List<Booking>) parsed) {
            // This overwrites whatever calendar fillEvent resolved from each entry's "calendar"
            // code with the requested calendar.
            event.setCalendar(calendar);
        }
        return parsed;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadClubNights(params);
    }
}
