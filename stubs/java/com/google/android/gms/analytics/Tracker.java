// Stand-in for the analytics library's Tracker; hits are logged unless opted out, nothing is sent.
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

    public void enableExceptionReporting(boolean enabled) {
        // Nothing is sent, so there is no reporting to switch.
    }

    public void setScreenName(String screenName) { this.screenName = screenName; }

    public void send(Map<String, String> params) {
        if (!analytics.appOptOut) {
            lastHit = new HashMap<String, String>(params);
            lastHit.put("&cd", screenName);
            Log.i("Tracker", lastHit.toString());
        }
    }
}
