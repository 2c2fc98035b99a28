/*
 * Loads club nights for a calendar item, and ListCallback maps and groups them by day before they
 * reach the caller.
 */
package net.sylenix.campus.sync.booking;

import net.sylenix.campus.core.model.Callback;
import net.sylenix.campus.core.model.CalendarItem;
import net.sylenix.campus.core.ComponentHolder;

public class SubscribeHelper {

    public static void subscribeCalendar(CalendarItem item, Callback callback) {
        Callback wrapper = new ListCallback(callback);
        ComponentHolder.getComponent().getExceptionReporter().loadClubNights(item, wrapper);
    }
}
