/*
 * Replaces a single existing booking with a newly built series from the request.
 */
package net.sylenix.campus.sync.booking;

import java.util.List;

import net.sylenix.campus.core.model.BookingRequest;
import net.sylenix.campus.core.service.BookingRepository;
import net.sylenix.campus.core.ComponentHolder;

public class BookingRefresher {

    public static List refreshBookings(BookingRequest request) {
        BookingRepository bookingStore = ComponentHolder.getComponent().getBookingRepository();
        // Deletes only this one booking, not the rest of its series as Canceller does.
        bookingStore.deleteEvent(request.existing);
        return BookingCreator.create(request);
    }

}
