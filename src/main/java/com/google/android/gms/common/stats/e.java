/*
 * Declares two static k fields from k.a: a wake-lock level keyed with f.a and a time-out entry of
 * 600000L.
 */
package com.google.android.gms.common.stats;

import com.google.android.gms.a.k;

public final class e {
    public static k a
            = k.a("gms:common:stats:wakeLocks:level", Integer.valueOf(f.a));
    public static k b
            = k.a("gms:common:stats:wakelocks:time_out_duration", Long.valueOf(600000L));
}
