// Stand-in for the services library's named setting with a default value (obfuscated name com.google.android.gms.a.k).
package com.google.android.gms.a;

public class k<T> {
    private final String key;
    private final T defaultValue;

    private k(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public static <T> k<T> a(String key, T defaultValue) { return new k<>(key, defaultValue); }
}
