/*
 * Loads the calendar definitions from the base API URL or from the bundled JSON asset, and parses
 * them into a calendar list through CalendarParser.
 */
package net.sylenix.campus.loader.tasks;

import java.util.List;

import net.sylenix.campus.android.urls.ApiUrls;
import net.sylenix.campus.loader.parse.CalendarParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asynchronously download and parse the Warwick calendar definitions.
 */
public class FeedLoadTask extends CloudLoadTask {

    @Override
    protected Object parseJson(String json) throws JSONException {
        return parseCalendars(json);
    }

    @Override
    protected String assetName() {
        return "warwick.json";
    }

    @Override
    protected String remoteUrl() {
        return ApiUrls.getBaseUrl();
    }

    protected List parseCalendars(String json) throws JSONException {
        // The parsed list may hold calendars already in the config store in place of the fresh
        // entries.
        return CalendarParser.parseCalendars(new JSONObject(json));
    }
}
