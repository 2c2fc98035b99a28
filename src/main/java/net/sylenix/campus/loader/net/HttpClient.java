package net.sylenix.campus.loader.net;

import com.a.b.ao;
import com.a.b.ar;
import com.a.b.at;
import com.a.b.av;
import com.a.b.q;

import java.io.IOException;

/**
 * Wrap up usage of OkHttp so it can be used by other classes.
 */
public final class HttpClient {
    private static ao client;

    /**
     * Created on first use and then reused by every request from this class.
     */
    private static ao client() {
        if (client == null) {
            client = new ao();
        }

        return client;
    }

    /**
     * Fetches something from the network synchronously.
     */
    public static String fetch(String url) throws IOException {
        ar request = new at().a(url).a();
        av response = client().a(request).a();

        return response.g().f();
    }

    /**
     * Sends a request with an empty body asynchronously and ignores the result.
     */
    public static void fetchAsync(String url) {
        ar request = new at().a(url).a(new EmptyResponseBody()).a();
        // Both the failure and the response go to a callback that ignores them, so callers get no
        // signal.
        client().a(request).a(callback);
    }

    private static q callback = new NoOpCallback();
}
