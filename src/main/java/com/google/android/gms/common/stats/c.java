/*
 * Holds one static k field, made by k.a from a stats key and the Integer 100.
 */
package com.google.android.gms.common.stats;

import com.google.android.gms.a.k;

public final class c {
    public static k a
            = k.a("gms:common:stats:max_num_of_events", Integer.valueOf(100));
}
