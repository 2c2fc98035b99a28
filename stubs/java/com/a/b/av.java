// Stand-in for the HTTP client's response (obfuscated name com.a.b.av) with its body.
package com.a.b;

public final class av {
    private final Body body;

    av(String body) { this.body = new Body(body); }

    public Body g() { return body; }

    public static final class Body {
        private final String content;

        Body(String content) { this.content = content; }

        public String f() { return content; }
    }
}
