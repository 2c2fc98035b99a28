/*
 * Two static transformations over booking lists: one swaps each booking for the repository's
 * stored copy with the same id, the other buckets bookings into DayBooking entries keyed by the
 * start of their start day. Both build and return new lists and leave the input list unchanged.
 */
package net.sylenix.campus.core.logic;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.model.DayBooking;
import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.datetime.DateUtils;

public class BookingMapper {
    /**
     * Keeps the input order and length, and a booking with no stored match is kept as passed. Each
     * id is unboxed for the int lookup, so every booking must have a non-null id.
     */
    public static List resolveBookings(List bookings) {
        ArrayList<Booking> resolved = new ArrayList<Booking>();
        for (Booking booking : (List<Booking>) bookings) {
            Booking fresh = ComponentHolder.getComponent().getBookingRepository().getEventByRemoteId(booking.getId());
            if (fresh != null) {
                booking = fresh;
            }
            resolved.add(booking);
        }
        return resolved;
    }

    public static List groupByDay(List bookings) {
        List<Date> days = new ArrayList<Date>();
        HashMap<Date, List<Booking>> groups = new HashMap<Date, List<Booking>>();
        for (Booking booking : (List<Booking>) bookings) {
            Date day = DateUtils.startOfDay(booking.getStartDate());
            // The days list records first-seen order, because HashMap iteration order is not the
            // input order. For example, bookings starting Mon, Tue, Mon yield [Mon: 2 bookings,
            // Tue: 1 booking].
            List<Booking> group = groups.containsKey(day) ? groups.get(day) : new ArrayList<Booking>();
            if (!groups.containsKey(day)) {
                days.add(day);
                groups.put(day, group);
            }
            group.add(booking);
        }
        ArrayList<DayBooking> result = new ArrayList<DayBooking>();
        for (Date day : days) {
            result.add(new DayBooking(day, groups.get(day)));
        }
        return result;
    }
}
