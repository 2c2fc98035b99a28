package net.sylenix.campus.loader.net;

import a.h;

import com.a.b.an;
import com.a.b.au;

/**
 * Returns null and writes nothing to the sink; fetchAsync uses it.
 */
final class EmptyResponseBody extends au {
    @Override
    public an a() {
        return null;
    }

    @Override
    public void a(h sink) {}
}
