/*
 * Abstract booking whose storage is left to subclasses. It fixes only the natural ordering, so
 * sorting bookings puts them in chronological order.
 */
package net.sylenix.campus.core.model;

import java.util.Date;

public abstract class Booking implements Comparable {
    public abstract void setTitle(String title);

    public abstract void setLocation(String location);

    public abstract void setStartDate(Date start);

    public abstract void setEndDate(Date end);

    public abstract void setAllDay(boolean allDay);

    public abstract void setCalendar(CalendarItem calendarItem);

    public abstract CalendarItem getCalendar();

    public abstract String getTitle();

    public abstract String getLocation();

    public abstract boolean isAllDay();

    public abstract Date getStartDate();

    public abstract Date getEndDate();

    /**
     * The id is boxed, so it can be null. Callers that pass it to
     * BookingRepository.getEventByRemoteId unbox it.
     */
    public abstract Integer getId();

    public abstract void setId(Integer id);

    /**
     * Orders by start, then by title ignoring case; both must be non-null. Bookings equal on both
     * compare 0 whatever their ids.
     */
    public int compareByStart(Booking other) {
        int result = this.getStartDate().compareTo(other.getStartDate());
        if (result == 0) {
            result = this.getTitle().compareToIgnoreCase(other.getTitle());
        }
        return result;
    }

    @Override
    public int compareTo(Object another) {
        // Casts without a type check, so comparing with a non-Booking throws ClassCastException.
        return this.compareByStart((Booking)another);
    }
}
