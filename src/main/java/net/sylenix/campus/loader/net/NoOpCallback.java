package net.sylenix.campus.loader.net;

import com.a.b.ar;
import com.a.b.av;
import com.a.b.q;

import java.io.IOException;

/**
 * Both methods are empty, so fetchAsync outcomes go unobserved.
 */
final class NoOpCallback implements q {
    @Override
    public void a(ar request, IOException e) {}

    @Override
    public void a(av response) {}
}
