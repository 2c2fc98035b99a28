/*
 * True when the booking's series holds two or more bookings. A lone booking gives false.
 */
package net.sylenix.campus.sync.booking;

import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.ComponentHolder;

public class MultiBookingChecker {
    public static boolean hasMultiple(Booking booking) {
        return ComponentHolder.getComponent().getBookingRepository().getSeries(booking).size() > 1;
    }
}
