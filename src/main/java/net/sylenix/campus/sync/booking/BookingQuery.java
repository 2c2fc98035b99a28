/*
 * Replaces a booking series: it deletes every booking in the existing series, then builds and
 * saves a new series from the request.
 */
package net.sylenix.campus.sync.booking;

import java.util.List;

import net.sylenix.campus.core.model.BookingRequest;

public class BookingQuery {

    public static List getBookings(BookingRequest request) {
        Canceller.cancelSeries(request.existing);
        return BookingCreator.create(request);
    }

}
