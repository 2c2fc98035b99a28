package net.sylenix.campus.sync.booking;

import java.util.List;

import net.sylenix.campus.core.model.Callback;
import net.sylenix.campus.core.logic.BookingMapper;

final class ListCallback implements Callback {

    final Callback callback;

    ListCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Object payload) {
        // Errors are forwarded unchanged.
        callback.onError(payload);
    }

    /**
     * Items are mapped to bookings first; groupByDay works on the mapped list, so this order
     * matters.
     */
    public void onLoaded(List items) {
        items = BookingMapper.resolveBookings(items);
        List display = BookingMapper.groupByDay(items);
        callback.onSuccess(display);
    }

    @Override
    public void onSuccess(Object data) {
        onLoaded((List) data);
    }
}
