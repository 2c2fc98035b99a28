/*
 * Reports whether the repository holds a booking whose remote id equals this booking's id.
 */
package net.sylenix.campus.sync.booking;

import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.ComponentHolder;

public class ExistenceChecker {

    public static boolean exists(Booking booking) {
        return ComponentHolder.getComponent().getBookingRepository().getEventByRemoteId(booking.getId()) != null;
    }

}
