/*
 * Declares six static k fields, each made by k.a from a connections stats key and a value: f.a for
 * the level, empty strings for three ignore lists, one service name, and 600000L for the time-out
 * entry.
 */
package com.google.android.gms.common.stats;

import com.google.android.gms.a.k;

public final class d {
    public static k a
            = k.a("gms:common:stats:connections:level", Integer.valueOf(f.a));
    public static k b
            = k.a("gms:common:stats:connections:ignored_calling_processes", "");
    public static k c
            = k.a("gms:common:stats:connections:ignored_calling_services", "");
    public static k d
            = k.a("gms:common:stats:connections:ignored_target_processes", "");
    public static k e
            = k.a("gms:common:stats:connections:ignored_target_services",
                    "com.google.android.gms.auth.GetToken");
    public static k f_2
            = k.a("gms:common:stats:connections:time_out_duration", Long.valueOf(600000L));
}
