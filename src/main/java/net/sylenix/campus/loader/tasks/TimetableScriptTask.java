/*
 * Downloads a script from a URL the caller gives, or reads the bundled one, and returns the text
 * unparsed.
 */
package net.sylenix.campus.loader.tasks;

import net.sylenix.campus.core.model.Callback;

/**
 * Asynchronously download the Warwick campuScript.
 */
public class TimetableScriptTask extends CloudLoadTask {
    private String scriptUrl;

    @Override
    protected Object parseJson(String json) {
        return parseScript(json);
    }

    @Override
    protected String assetName() {
        return "warwick_campuScript.js";
    }

    protected String loadScript(Object... params) {
        // The URL is kept in a field because remoteUrl reads it later, during the base load.
        scriptUrl = (String) params[0];
        Callback callback = (Callback) params[1];
        if (scriptUrl == null || callback == null) {
            throw new RuntimeException("Task called with null parameters");
        }
        return (String) super.doInBackground(callback);
    }

    @Override
    protected String remoteUrl() {
        return scriptUrl;
    }

    protected String parseScript(String json) {
        // The text is passed through unchanged, so no JSONException can arise here and parseJson
        // declares none.
        return json;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadScript(params);
    }
}
