/*
 * Loads the home payload from the home URL or from the bundled asset, and parses it with
 * HomeParser into a booking result.
 */
package net.sylenix.campus.loader.tasks;

import net.sylenix.campus.android.urls.ApiUrls;
import net.sylenix.campus.core.model.BookingResult;
import net.sylenix.campus.loader.parse.HomeParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asynchronously download and parse home content.
 */
public class HomeLoadTask extends CloudLoadTask {

    @Override
    protected Object parseJson(String json) throws JSONException {
        return parseHome(json);
    }

    @Override
    protected String assetName() {
        return "home.json";
    }

    @Override
    protected String remoteUrl() {
        return ApiUrls.getHomeUrl();
    }

    protected BookingResult parseHome(String json) throws JSONException {
        // The text must be a JSON object with a "home" member, or parsing throws JSONException.
        return HomeParser.parseHome(new JSONObject(json));
    }
}
