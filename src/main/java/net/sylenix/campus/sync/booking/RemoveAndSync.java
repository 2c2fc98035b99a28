package net.sylenix.campus.sync.booking;

import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.ComponentHolder;

public class RemoveAndSync {

    /**
     * Saves locally and signals a change before the exception reporter is told.
     */
    public static void removeAndSync(Booking booking) {
        ComponentHolder.getComponent().bookings().save(booking);
        ComponentHolder.getComponent().changeNotifier().notifyChanged();
        ComponentHolder.getComponent().exceptionReporter().notifyRemoved(booking);
    }

}
