package net.sylenix.campus.coreImplementation.reminders;

import android.content.Context;

import java.util.Date;
import java.util.Map;

import net.sylenix.campus.core.service.AppSettings;
import net.sylenix.campus.core.AnalyticsIds;
import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.datetime.DateFormatter;
import net.sylenix.campus.android.App;
import net.sylenix.campus.university.UniversityStore;

/**
 * Sends screens and events to the app tracker. The opt-out flag is also kept in the preference
 * store under "analyticsOptOut".
 */
public class AnalyticsTracker implements AppSettings {
    /**
     * The university name is added only when a university is set. Otherwise the map carries no
     * extra entries.
     */
    private static Map buildParams() {
        com.google.android.gms.analytics.p params = new com.google.android.gms.analytics.p();
        if (UniversityStore.getUniversity() != null) {
            params.a(AnalyticsIds.logLevel, UniversityStore.getUniversity().name);
        }
        return params.a();
    }

    @Override
    public void log(int level, String message) {
        // No log implementation
    }

    @Override
    public void trackScreen(String screen) {
        App.getTracker().a(screen);
        App.getTracker().a(buildParams());
    }

    public void trackTimedEvent(String category, String action) {
        // Prefixes the action with the current time, for example "14:05:09 opened map".
        trackEvent(category, DateFormatter.formatWithPattern(new Date(), "HH:mm:ss") + " " + action);
    }

    public void setOptOut(boolean optOut, Context context) {
        // Applies the opt-out to the analytics library first, then stores it so isOptedOut can
        // read it back.
        com.google.android.gms.analytics.c.a(context).b(optOut);
        ComponentHolder.getComponent().getPreferenceStore().putBoolean("analyticsOptOut", optOut);
    }

    public boolean isOptedOut() {
        // Reads only the stored flag. It returns false when the flag was never set.
        return ComponentHolder.getComponent().getPreferenceStore().getBoolean("analyticsOptOut", false);
    }

    public void trackEvent(String category, String details) {
        com.google.android.gms.analytics.g builder = new com.google.android.gms.analytics.g().a(category).b(details);
        if (UniversityStore.getUniversity() != null) {
            builder.a(AnalyticsIds.logLevel, UniversityStore.getUniversity().name);
        }
        App.getTracker().a(builder.a());
    }
}
