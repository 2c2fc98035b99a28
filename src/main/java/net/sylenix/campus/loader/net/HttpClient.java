package net.sylenix.campus.loader.net;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Wrap up usage of OkHttp so it can be used by other classes.
 */
public final class HttpClient {
    private static OkHttpClient client;

    /**
     * Created on first use and then reused by every request from this class.
     */
    private static OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }

        return client;
    }

    /**
     * Fetches something from the network synchronously.
     */
    public static String fetch(String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        Response response = client().newCall(request).execute();

        return response.body().string();
    }

    /**
     * Sends a request with an empty body asynchronously and ignores the result.
     */
    public static void fetchAsync(String url) {
        Request request = new Request.Builder().url(url).post(new EmptyResponseBody()).build();
        // Both the failure and the response go to a callback that ignores them, so callers get no
        // signal.
        client().newCall(request).enqueue(callback);
    }

    private static Callback callback = new NoOpCallback();
}
