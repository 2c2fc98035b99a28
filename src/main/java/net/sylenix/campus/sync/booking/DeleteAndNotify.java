package net.sylenix.campus.sync.booking;

import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.ComponentHolder;

public class DeleteAndNotify {

    /**
     * Like SimpleDeleter, but the exception reporter is told after the local delete and change
     * signal.
     */
    public static void deleteAndNotify(Booking booking) {
        ComponentHolder.getComponent().bookings().delete(booking);
        ComponentHolder.getComponent().changeNotifier().notifyChanged();
        ComponentHolder.getComponent().exceptionReporter().notifyDeleted(booking);
    }

}
