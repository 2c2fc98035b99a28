/*
 * Base for background loads that get a JSON text and hand it to a subclass parser. doInBackground
 * takes the callback as its first parameter, loadData picks the bundled asset or the network by
 * the static useAssets switch, and parseJson builds the result. A result reaches onSuccess in
 * onPostExecute; an I/O or JSON failure goes to onError with its message and yields null, so
 * onSuccess is skipped.
 */
package net.sylenix.campus.loader.tasks;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStreamReader;

import net.sylenix.campus.android.App;
import net.sylenix.campus.core.model.Callback;
import net.sylenix.campus.loader.net.HttpClient;

import org.json.JSONException;

/**
 * Define an asynchronous cloud fetching / parsing task that can also read bundled asset data
 * instead when required.
 */
public abstract class CloudLoadTask extends AsyncTask {
    private Callback callback;

    /**
     * This field is static, so changing it affects the next load of every task in every subclass.
     */
    public static boolean useAssets;

    private Object loadData() throws IOException, JSONException {
        String json;
        if (useAssets) {
            json = readAsset();
        } else {
            json = fetchRemote();
        }
        return parseJson(json);
    }

    private String readAsset() throws IOException {
        String assetName = assetName();
        // The asset is read in chunks of up to 100,000 chars until read returns -1, so larger
        // assets are still read whole; e.g. a 250,000-char file takes three reads.
        char[] buffer = new char[100_000];
        StringBuilder result = new StringBuilder();
        Context context = App.getAppContext();
        try (InputStreamReader reader = new InputStreamReader(context.getAssets().open("cloud/" + assetName))) {
            for (int count; (count = reader.read(buffer)) != -1; ) {
                result.append(buffer, 0, count);
            }
        }
        return result.toString();
    }

    private String fetchRemote() throws IOException {
        String remoteUrl = remoteUrl();
        return HttpClient.fetch(remoteUrl);
    }

    protected abstract Object parseJson(String json) throws JSONException;

    protected abstract String assetName();

    protected abstract String remoteUrl();

    @Override
    protected Object doInBackground(Object... params) {
        callback = (Callback) params[0];
        if (callback == null) {
            throw new RuntimeException("Task called with null callback");
        }
        Object out;
        try {
            out = loadData();
        } catch (IOException | JSONException e) {
            callback.onError(e.getMessage());
            out = null;
        }
        return out;
    }

    @Override
    protected void onPostExecute(Object parsed) {
        if (parsed != null) {
            callback.onSuccess(parsed);
        }
    }
}
