// Stand-in for the analytics library's hit builder (obfuscated name p, screen views).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class p {
    final Map<String, String> params = new HashMap<>();

    public p a(int index, String dimension) {
        params.put("cd" + index, dimension);
        return this;
    }

    public Map<String, String> a() { return new HashMap<>(params); }
}
