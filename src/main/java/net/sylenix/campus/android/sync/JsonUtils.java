/*
 * Reads an optional JSON string and turns a missing or empty value into null.
 */
package net.sylenix.campus.android.sync;

import org.json.JSONObject;

public class JsonUtils {
    public static String optNonEmptyString(JSONObject json, String name) {
        final String result = json.optString(name);
        return result.equals("") ? null : result;
    }

}
