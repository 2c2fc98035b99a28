// Stand-in for the HTTP client's request (obfuscated name com.a.b.ar).
package com.a.b;

public final class ar {
    final String url;
    final au body;

    ar(String url, au body) {
        this.url = url;
        this.body = body;
    }
}
