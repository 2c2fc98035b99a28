// Stand-in for the HTTP client's request builder (obfuscated name com.a.b.at).
package com.a.b;

public final class at {
    private String url;
    private au body;

    public at a(String url) {
        this.url = url;
        return this;
    }

    public at a(au body) {
        this.body = body;
        return this;
    }

    public ar a() { return new ar(url, body); }
}
