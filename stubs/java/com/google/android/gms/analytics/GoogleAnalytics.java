// Stand-in for the analytics library's GoogleAnalytics; analytics is not rebuilt, so nothing is sent.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;
    boolean appOptOut;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) { return new Tracker(this); }

    public void setAppOptOut(boolean optOut) { appOptOut = optOut; }
}
