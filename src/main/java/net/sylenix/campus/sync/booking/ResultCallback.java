/*
 * Callback that post-processes a loaded BookingResult before passing it on. It resolves the
 * bookings, groups them by day and relinks linkEvent to the resolved booking with the same id. It
 * then caches the result and its items in PendingBookings, so a later fetch for equal items reuses
 * it.
 */
package net.sylenix.campus.sync.booking;

import java.util.List;

import net.sylenix.campus.core.model.BookingResult;
import net.sylenix.campus.core.model.Callback;
import net.sylenix.campus.core.logic.BookingMapper;

final class ResultCallback implements Callback {

    final List items;
    final Callback callback;

    ResultCallback(List items, Callback callback) {
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void onError(Object errorPayload) {
        // Errors pass straight through and leave the PendingBookings cache unchanged.
        callback.onError(errorPayload);
    }

    public void onResult(BookingResult result) {
        result.bookings = BookingMapper.resolveBookings(result.bookings);
        // Groups the already-resolved list, so it must follow the line above.
        result.days = BookingMapper.groupByDay(result.bookings);
        result.linkEvent = PendingBookings.findMatch(result.linkEvent, result.bookings);
        // The cache is written only after processing, so a cached hit returns the same resolved
        // result.
        PendingBookings.pendingItems = this.items;
        PendingBookings.pendingResult = result;

        callback.onSuccess(result);
    }

    @Override
    public void onSuccess(Object data) {
        onResult((BookingResult) data);
    }
}
