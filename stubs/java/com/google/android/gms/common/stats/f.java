// Stand-in for the services library's stats logging level (obfuscated name com.google.android.gms.common.stats.f).
package com.google.android.gms.common.stats;

public final class f {
    /** Logging level; 0 means logging is off. */
    public static int a = 0;
}
