/*
 * Declares accessors for six service objects behind one interface; ComponentHolder stores the
 * instance, and RangeFormatter reaches the ConfigStore through it.
 */
package net.sylenix.campus.core;

import net.sylenix.campus.core.service.AppSettings;
import net.sylenix.campus.core.service.BookingRepository;
import net.sylenix.campus.core.service.ConfigStore;
import net.sylenix.campus.core.service.ExceptionReporter;
import net.sylenix.campus.core.service.NetworkClient;
import net.sylenix.campus.core.service.PreferenceStore;

public interface AppComponent {
    /**
     * This returns a BookingRepository.
     */
    BookingRepository getBookingRepository();
    
    ExceptionReporter getExceptionReporter();
    
    /**
     * The declared return type is NetworkClient here and AppSettings for getAnalytics, so callers
     * receive those types.
     */
    NetworkClient getReminderScheduler();
    
    ConfigStore getConfigStore();
    
    AppSettings getAnalytics();
    
    PreferenceStore getPreferenceStore();
}
