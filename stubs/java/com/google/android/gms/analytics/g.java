// Stand-in for the analytics library's event hit builder (obfuscated name g).
package com.google.android.gms.analytics;

public class g extends p {

    public g a(String category) {
        params.put("category", category);
        return this;
    }

    public g b(String action) {
        params.put("action", action);
        return this;
    }
}
