// Stand-in for the HTTP client (obfuscated name com.a.b.ao), over java.net.HttpURLConnection.
package com.a.b;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class ao {

    public Call a(ar request) { return new Call(request); }

    public static final class Call {
        private final ar request;

        Call(ar request) { this.request = request; }

        public av a() throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
            try {
                if (request.body != null) {
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    try (a.h sink = new a.h(connection.getOutputStream())) {
                        request.body.a(sink);
                    }
                }
                InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
                ByteArrayOutputStream content = new ByteArrayOutputStream();
                if (in != null) {
                    try (InputStream stream = in) {
                        stream.transferTo(content);
                    }
                }
                return new av(content.toString(StandardCharsets.UTF_8));
            } finally {
                connection.disconnect();
            }
        }

        public void a(q callback) {
            new Thread(() -> {
                av response;
                try {
                    response = a();
                } catch (IOException e) {
                    callback.a(request, e);
                    return;
                }
                callback.a(response);
            }).start();
        }
    }
}
