// Stand-in for the analytics library's Tracker (obfuscated member names); hits are logged unless opted out, nothing is sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class Tracker {
    private final GoogleAnalytics analytics;
    private String screenName;
    /** The last hit sent, with the screen name set before it ("&cd"), as the library merges them. */
    public Map<String, String> lastHit;

    Tracker(GoogleAnalytics analytics) { this.analytics = analytics; }

    public void a(boolean enabled) {
        // Nothing is sent, so there is no reporting to switch.
    }

    public void a(String screenName) { this.screenName = screenName; }

    public void a(Map params) {
        if (!analytics.appOptOut) {
            lastHit = new HashMap<String, String>(params);
            lastHit.put("&cd", screenName);
            Log.i("Tracker", lastHit.toString());
        }
    }
}
