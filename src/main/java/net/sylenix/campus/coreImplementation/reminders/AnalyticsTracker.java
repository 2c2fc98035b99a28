/*
 * Sends screen views and events to Google Analytics through the tracker from App, and tags each
 * hit with the current university's name as a custom dimension when one is set. It also keeps an
 * opt-out flag both in Google Analytics and in the preference store. isOptedOut reads back the
 * stored analyticsOptOut flag; Google Analytics' own setting is not queried.
 */
package net.sylenix.campus.coreImplementation.reminders;

import android.content.Context;

import java.util.Date;
import java.util.Map;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;

import net.sylenix.campus.core.service.AppSettings;
import net.sylenix.campus.core.AnalyticsIds;
import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.datetime.DateFormatter;
import net.sylenix.campus.android.App;
import net.sylenix.campus.university.UniversityStore;

public class AnalyticsTracker implements AppSettings {
    /**
     * Builds a screen-view hit; with no university set, the hit carries no custom dimension.
     */
    private static Map buildParams() {
        HitBuilders.ScreenViewBuilder params = new HitBuilders.ScreenViewBuilder();
        if (UniversityStore.getUniversity() != null) {
            params.setCustomDimension(AnalyticsIds.universityDimensionIndex, UniversityStore.getUniversity().name);
        }
        return params.build();
    }

    @Override
    public void log(int level, String message) {
        // No log implementation
    }

    @Override
    public void trackScreen(String screen) {
        // The screen name is set on the shared tracker before sending, so the hit that follows is
        // reported under this screen.
        App.getTracker().setScreenName(screen);
        App.getTracker().send(buildParams());
    }

    public void trackTimedEvent(String category, String action) {
        // Prefixes the action with the current time, so at 14:05:09 an action of opened is sent as
        // 14:05:09 opened.
        trackEvent(category, DateFormatter.formatWithPattern(new Date(), "HH:mm:ss") + " " + action);
    }

    public void setOptOut(boolean optOut, Context context) {
        GoogleAnalytics.getInstance(context).setAppOptOut(optOut);
        ComponentHolder.getComponent().getPreferenceStore().putBoolean("analyticsOptOut", optOut);
    }

    public boolean isOptedOut() {
        // Defaults to false, so a user who never made a choice reports as opted in.
        return ComponentHolder.getComponent().getPreferenceStore().getBoolean("analyticsOptOut", false);
    }

    public void trackEvent(String category, String details) {
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder().setCategory(category).setAction(details);
        if (UniversityStore.getUniversity() != null) {
            builder.setCustomDimension(AnalyticsIds.universityDimensionIndex, UniversityStore.getUniversity().name);
        }
        App.getTracker().send(builder.build());
    }
}
