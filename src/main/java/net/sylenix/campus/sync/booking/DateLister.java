package net.sylenix.campus.sync.booking;

import java.util.ArrayList;
import java.util.List;

import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.service.BookingRepository;
import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.datetime.DateUtils;

public class DateLister {

    /**
     * Start-of-day of each series booking, in getSeries order; two bookings on the same day give
     * duplicate dates.
     */
    public static List listDates(Booking booking) {
        BookingRepository bookingStore = ComponentHolder.getComponent().getBookingRepository();
        List series = bookingStore.getSeries(booking);
        List dateList = new ArrayList();
        for (Object entry : series) {
            Booking seriesBooking = (Booking) entry;
            dateList.add(DateUtils.startOfDay(seriesBooking.getStartDate()));
        }
        return dateList;
    }

}
