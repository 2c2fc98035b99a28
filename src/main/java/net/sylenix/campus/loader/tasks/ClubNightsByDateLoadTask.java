/*
 * Loads event changes for a list of events, using the full sync URL when no date is given and the
 * since-date URL otherwise. The parameters are stored in fields before the base load runs, because
 * remoteUrl reads them during that load.
 */
package net.sylenix.campus.loader.tasks;

import java.util.Date;
import java.util.List;

import net.sylenix.campus.android.urls.ApiUrls;
import net.sylenix.campus.core.model.Callback;
import net.sylenix.campus.core.model.ResultPayload;
import net.sylenix.campus.loader.parse.EventParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asynchronously download and parse event changes, either in full or since a given date.
 */
public class ClubNightsByDateLoadTask extends CloudLoadTask {
    private List events;
    private Date date;

    @Override
    protected Object parseJson(String json) throws JSONException {
        return parseEventsByDate(json);
    }

    /**
     * Uses the same asset as ClubNightsLoadTask but parses it with parseEventChanges, which also
     * requires a top-level "now" string.
     */
    @Override
    protected String assetName() {
        return "su-clubnights.json";
    }

    protected ResultPayload loadEventsByDate(Object... params) {
        events = (List) params[0];
        // Only the events and the callback are checked; a null date is allowed and selects the
        // full sync.
        date = (Date) params[1];
        Callback callback = (Callback) params[2];
        if (events == null || callback == null) {
            throw new RuntimeException("Task called with null parameters");
        }
        // Only the callback is passed on, because the base doInBackground reads it from its first
        // parameter.
        return (ResultPayload) super.doInBackground(callback);
    }

    @Override
    protected String remoteUrl() {
        String url;
        // e.g. a null date gives getSyncUrl(events), while any date d gives
        // getSyncSinceUrl(events, d).
        if (date == null) {
            url = ApiUrls.getSyncUrl(events);
        } else {
            url = ApiUrls.getSyncSinceUrl(events, date);
        }

        return url;
    }

    protected ResultPayload parseEventsByDate(String json) throws JSONException {
        return EventParser.parseEventChanges(new JSONObject(json));
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The framework call is routed through loadEventsByDate, so the fields are set before
        // loading starts.
        return loadEventsByDate(params);
    }
}
