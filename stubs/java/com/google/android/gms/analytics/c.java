// Stand-in for the analytics library's instance accessor (obfuscated name c).
package com.google.android.gms.analytics;

import android.content.Context;

public final class c {

    public static GoogleAnalytics a(Context context) { return GoogleAnalytics.getInstance(context); }
}
