/*
 * A request body with no content type that writes zero bytes, used to send POST requests without a
 * body.
 */
package net.sylenix.campus.loader.net;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import okio.BufferedSink;

final class EmptyResponseBody extends RequestBody {
    @Override
    public MediaType contentType() {
        return null;
    }

    @Override
    public void writeTo(BufferedSink sink) {}
}
