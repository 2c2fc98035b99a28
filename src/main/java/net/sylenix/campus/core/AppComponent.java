package net.sylenix.campus.core;

import net.sylenix.campus.core.service.AppSettings;
import net.sylenix.campus.core.service.BookingRepository;
import net.sylenix.campus.core.service.ConfigStore;
import net.sylenix.campus.core.service.ExceptionReporter;
import net.sylenix.campus.core.service.NetworkClient;
import net.sylenix.campus.core.service.PreferenceStore;

public interface AppComponent {
    /**
     * This returns a BookingRepository, and RangeFormatter reads the current calendar item from
     * it.
     */
    BookingRepository getEventLogger();
    
    ExceptionReporter getExceptionReporter();
    
    NetworkClient getNetworkClient();
    
    ConfigStore getConfigStore();
    
    AppSettings getAppSettings();
    
    /**
     * This returns a PreferenceStore.
     */
    PreferenceStore getScreenTracker();
}
