/*
 * In-memory Booking in which each abstract accessor reads or writes one private field, with
 * ordering inherited from Booking. A fresh instance has a null id, null strings, null dates and a
 * null calendar, and both flags false. Because of that, comparing or sorting it before
 * setStartDate and setTitle throws NullPointerException.
 */
package net.sylenix.campus.core.model;

import java.util.Date;

/**
 * Field-backed Booking whose setters keep references as passed. cancelled is extra state not declared
 * on Booking, so it is reachable only through this type.
 */
public class BookingChange extends Booking {
    private Integer id;
    private String title;
    private String location;
    private CalendarItem calendarItem;
    /**
     * Read by compareByStart, so it must be set before a BookingChange is sorted or compared.
     */
    private Date start;
    private Date end;
    private boolean allDay;
    /**
     * Starts false and plays no part in ordering or comparison.
     */
    private boolean cancelled;

    @Override
    public Integer getId() {
        return this.id;
    }

    @Override
    public void setId(Integer id) {
        this.id = id;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setStartDate(Date start) {
        this.start = start;
    }

    @Override
    public void setCalendar(CalendarItem calendarItem) {
        this.calendarItem = calendarItem;
    }

    @Override
    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    public void setEndDate(Date end) {
        this.end = end;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public String getLocation() {
        return this.location;
    }

    @Override
    public CalendarItem getCalendar() {
        return this.calendarItem;
    }

    @Override
    public boolean isAllDay() {
        return this.allDay;
    }

    @Override
    public Date getStartDate() {
        return this.start;
    }

    @Override
    public Date getEndDate() {
        return this.end;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }
}
