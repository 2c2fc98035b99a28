/*
 * Turns one BookingRequest into a series of bookings, one for each repeat date. Each booking gets
 * the same title, location and times, and belongs to the existing booking's calendar or else the
 * user's calendar. The series is then saved and reminders are rescheduled. The work runs in order:
 * validate, resolve owner, build, save.
 */
package net.sylenix.campus.sync.booking;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.model.BookingRequest;
import net.sylenix.campus.core.model.CalendarItem;
import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.datetime.DateUtils;

public class BookingCreator {
    private BookingRequest request;
    private CalendarItem owner;

    public static List create(BookingRequest request) {
        return new BookingCreator().build(request);
    }

    /**
     * All-day bookings start and end at the day's start. Otherwise the start is the clock time
     * startHour:startMinute on that day, e.g. 9:30 with 90 minutes gives 09:30 to 11:00.
     */
    public static Booking fillBooking(Booking booking, BookingRequest request, Date date) {
        booking.setTitle(request.title);
        booking.setLocation(request.location);
        booking.setAllDay(request.allDay);
        Date start = DateUtils.startOfDay(date);
        if (request.allDay) {
            booking.setStartDate(start);
            booking.setEndDate(start);
        } else {
            // The deprecated Date constructor takes a year offset from 1900, and getYear returns
            // the same offset, so passing it through keeps the year unchanged.
            start = new Date(start.getYear(), start.getMonth(), start.getDate(), request.startHour, request.startMinute);
            booking.setStartDate(start);
            booking.setEndDate(DateUtils.addMinutes(start, request.durationMinutes));
        }

        return booking;
    }


    private void saveAndSync(List bookings) {
        ComponentHolder.getComponent().getBookingRepository().saveSeries(bookings);
        ComponentHolder.getComponent().getReminderScheduler().rescheduleReminders();
    }

    private boolean isInvalid() {
        // Only null or exactly empty titles are rejected. A title of spaces passes because nothing
        // trims it.
        return request.title == null || request.title.equals("") || request.repeatDates == null || request.repeatDates.isEmpty();
    }

    private List build(BookingRequest request) {
        // Kept in a field because isInvalid and resolveOwner read it from there rather than from a
        // parameter.
        this.request = request;

        if (isInvalid()) {
            // Thrown before anything is created or saved, so an invalid request leaves the
            // repository untouched.
            throw new InvalidRequestException();
        }

        // Must run before createBookings, which assigns this owner to every new booking.
        resolveOwner();

        List result = createBookings(request);

        // Runs only after every booking is built, so the whole list is saved as one series.
        saveAndSync(result);

        return result;
    }

    private void resolveOwner() {
        if (this.request.existing == null) {
            this.owner = ComponentHolder.getComponent().getConfigStore().getUserCalendar();
        } else {
            this.owner = this.request.existing.getCalendar();
        }
    }

    private List createBookings(BookingRequest request) {
        List list = new ArrayList();
        for (Object date : request.repeatDates) {
            Booking booking = ComponentHolder.getComponent().getBookingRepository().createEvent();
            booking.setCalendar(owner);
            fillBooking(booking, request, (Date) date);
            list.add(booking);
        }
        return list;
    }

}
