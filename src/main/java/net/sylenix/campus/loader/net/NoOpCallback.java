/*
 * An OkHttp callback that ignores both failures and responses, so calls can be enqueued without
 * handling their results.
 */
package net.sylenix.campus.loader.net;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

final class NoOpCallback implements Callback {
    @Override
    public void onFailure(Request request, IOException e) {}

    @Override
    public void onResponse(Response response) {}
}
