/*
 * Supplies the app's service implementations through the AppComponent getters, each backed by a
 * static field that is filled on first request and returned unchanged afterwards. Because the
 * fields are static, every ServiceRegistry instance hands out the same objects. State held inside
 * one service, such as a database handle or the reschedule flags of ReminderScheduler, is
 * therefore shared by all callers. Nothing is built until its getter is first called.
 */
package net.sylenix.campus.coreImplementation;

import net.sylenix.campus.core.service.AppSettings;
import net.sylenix.campus.core.service.BookingRepository;
import net.sylenix.campus.core.service.ConfigStore;
import net.sylenix.campus.core.service.ExceptionReporter;
import net.sylenix.campus.core.service.NetworkClient;
import net.sylenix.campus.core.service.PreferenceStore;
import net.sylenix.campus.core.AppComponent;
import net.sylenix.campus.coreImplementation.reminders.AnalyticsTracker;
import net.sylenix.campus.coreImplementation.reminders.CalendarStore;
import net.sylenix.campus.coreImplementation.reminders.DataTaskRunner;
import net.sylenix.campus.coreImplementation.reminders.EventStore;
import net.sylenix.campus.coreImplementation.reminders.ReminderScheduler;
import net.sylenix.campus.coreImplementation.reminders.SharedPreferencesStore;

public class ServiceRegistry implements AppComponent {
    /**
     * Static, so one value serves all instances; each field stays null until its getter first
     * runs.
     */
    private static ConfigStore calendarStore;
    private static BookingRepository eventStore;
    private static NetworkClient reminderScheduler;
    private static PreferenceStore preferences;
    private static ExceptionReporter backgroundService;
    private static AppSettings analytics;

    @Override
    public ConfigStore getConfigStore() {
        if (calendarStore == null) calendarStore = new CalendarStore();
        return calendarStore;
    }

    @Override
    public BookingRepository getBookingRepository() {
        if (eventStore == null) eventStore = new EventStore();
        return eventStore;
    }

    @Override
    public NetworkClient getReminderScheduler() {
        // Later calls get the same ReminderScheduler, so its running and stopRequested flags can
        // coordinate reschedule requests made from anywhere in the app.
        if (reminderScheduler == null) reminderScheduler = new ReminderScheduler();
        return reminderScheduler;
    }

    @Override
    public PreferenceStore getPreferenceStore() {
        if (preferences == null) preferences = new SharedPreferencesStore();
        return preferences;
    }

    @Override
    public ExceptionReporter getExceptionReporter() {
        if (backgroundService == null) backgroundService = new DataTaskRunner();
        return backgroundService;
    }

    @Override
    public AppSettings getAnalytics() {
        if (analytics == null) analytics = new AnalyticsTracker();
        return analytics;
    }
}
