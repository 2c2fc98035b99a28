package net.sylenix.campus.sync.booking;

import java.util.List;

import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.model.BookingResult;
import net.sylenix.campus.core.model.Callback;
import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.sync.lessons.CurrentItems;

/**
 * Caches one resolve result, keyed by the item list it was fetched for.
 */
public class PendingBookings {

    // Last fetched result and the items it was fetched for.
    static BookingResult pendingResult = null;
    static List pendingItems = null;

    /**
     * After this, the next fetch always calls loadHome.
     */
    public static void resetPendingBookings(){
        pendingResult = null;
        pendingItems = null;
    }

    public static void fetchPendingBookings(Callback callback) {
        List items = CurrentItems.loadItems();
        // A hit answers at once with the cached BookingResult object. A miss answers through
        // ResultCallback, which refills the cache.
        if (isPending(items)) {
            callback.onSuccess(pendingResult);
        } else {
            Callback wrapper = new ResultCallback(items, callback);
            ComponentHolder.getComponent().getExceptionReporter().loadHome(items, wrapper);
        }

    }

    // Returns the booking from the list with the same id, or the given one if none matches.
    static Booking findMatch(Booking item, List bookings) {
        // A null item is returned as null. A listed booking with a null id throws.
        Booking match = item;
        if (item != null) {
            for (Object booking1 : bookings) {
                Booking booking = (Booking) booking1;
                if (booking.getId().equals(item.getId())) {
                    match = booking;
                    break;
                }
            }
        }

        return match;
    }

    public static boolean isPending(List items) {
        // Uses List.equals, so a new list with equal elements in the same order still hits.
        return pendingResult != null && items.equals(pendingItems);
    }

}
