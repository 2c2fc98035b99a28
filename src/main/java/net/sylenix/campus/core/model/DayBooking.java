/*
 * One day's bucket of bookings, as built by BookingMapper.groupByDay.
 */
package net.sylenix.campus.core.model;

import java.util.Date;
import java.util.List;

import net.sylenix.campus.core.datetime.DateUtils;

public class DayBooking {
    private final Date day;
    private final List bookings;

    public DayBooking(Date day, List bookings) {
        // The day is normalised again here, so callers may pass any time within the day. The list
        // is kept as passed.
        this.day = DateUtils.startOfDay(day);
        this.bookings = bookings;
    }

    public Date getDay() {
        return this.day;
    }

    public List getBookings() {
        return this.bookings;
    }
}
