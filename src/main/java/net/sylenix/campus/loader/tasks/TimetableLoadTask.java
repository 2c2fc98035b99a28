package net.sylenix.campus.loader.tasks;

import net.sylenix.campus.android.urls.ApiUrls;
import net.sylenix.campus.core.model.Callback;
import net.sylenix.campus.core.model.TimetableResult;
import net.sylenix.campus.loader.parse.TimetableParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asynchronously download and parse timetable data for student's timetables.
 */
public class TimetableLoadTask extends CloudLoadTask {
    private String token;
    private String digest;

    @Override
    protected Object parseJson(String json) throws JSONException {
        return parseTimetableData(json);
    }

    @Override
    protected String assetName() {
        return "timetable.json";
    }

    /**
     * Expects a token, a digest and a Callback. Only the token and the callback are
     * checked; a null digest goes on to ApiUrls unchanged.
     */
    protected TimetableResult loadTimetable(Object... params) {
        token = (String) params[0];
        digest = (String) params[1];
        Callback callback = (Callback) params[2];
        if (token == null || callback == null) {
            throw new RuntimeException("Task called with null parameters");
        }
        return (TimetableResult) super.doInBackground(callback);
    }

    /**
     * Reads fields set in loadTimetable, so it is only valid after that method has run.
     */
    @Override
    protected String remoteUrl() {
        return ApiUrls.getTimetableUrl(token, digest);
    }

    /**
     * The result can have changed=false and no timetable when the server answers "ok": true.
     */
    protected TimetableResult parseTimetableData(String json) throws JSONException {
        return TimetableParser.parseTimetable(new JSONObject(json));
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadTimetable(params);
    }
}
