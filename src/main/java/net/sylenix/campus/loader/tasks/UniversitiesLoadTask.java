/*
 * Loads the list of universities from its URL or from the bundled asset, parses it and sorts it by
 * full name.
 */
package net.sylenix.campus.loader.tasks;

import java.util.Collections;
import java.util.List;

import net.sylenix.campus.android.urls.ApiUrls;
import net.sylenix.campus.loader.parse.UniversityParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asynchronously download and parse universities.
 */
public class UniversitiesLoadTask extends CloudLoadTask {

    @Override
    protected Object parseJson(String json) throws JSONException {
        return parseUniversities(json);
    }

    @Override
    protected String assetName() {
        return "universities.json";
    }

    @Override
    protected String remoteUrl() {
        return ApiUrls.getUniversitiesUrl();
    }

    protected List parseUniversities(String json) throws JSONException {
        List parsed = UniversityParser.parseUniversities(new JSONObject(json));
        // The list is sorted in place with UniversityComparator, which compares the name field
        // with compareTo; e.g. "Aston" sorts before "Bath", and uppercase sorts before lowercase.
        Collections.sort(parsed, new UniversityComparator(this));
        return parsed;
    }
}
