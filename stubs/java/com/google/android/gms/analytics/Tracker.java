// Stand-in for the analytics library's Tracker (obfuscated member names); hits are logged unless opted out, nothing is sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public final class Tracker {
    private final GoogleAnalytics analytics;
    private String screenName;

    Tracker(GoogleAnalytics analytics) { this.analytics = analytics; }

    public void a(boolean enabled) {
        // Nothing is sent, so there is no reporting to switch.
    }

    public void a(String screenName) { this.screenName = screenName; }

    public void a(Map params) {
        if (!analytics.appOptOut) {
            Log.i("Tracker", screenName + " " + params);
        }
    }
}
