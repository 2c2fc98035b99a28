package net.sylenix.campus.core.model;

import java.util.Date;

public abstract class Booking implements Comparable {
    public abstract void setName(String name);

    public abstract void setLocation(String location);

    public abstract void setStart(Date start);

    public abstract void setEnd(Date end);

    public abstract void setAllDay(boolean allDay);

    public abstract void setCalendarItem(CalendarItem calendarItem);

    public abstract CalendarItem getCalendarItem();

    public abstract String getName();

    public abstract String getLocation();

    public abstract boolean isAllDay();

    public abstract Date getStart();

    public abstract Date getEnd();

    public abstract Integer getId();

    public abstract void setId(Integer id);

    /**
     * Orders by start, then by name ignoring case; both must be non-null. Bookings equal on both
     * compare 0 whatever their ids.
     */
    public int compareByStart(Booking other) {
        int result = this.getStart().compareTo(other.getStart());
        if (result == 0) {
            result = this.getName().compareToIgnoreCase(other.getName());
        }
        return result;
    }

    @Override
    public int compareTo(Object another) {
        // Throws ClassCastException for anything other than a Booking.
        return this.compareByStart((Booking)another);
    }
}
