package net.sylenix.campus.core.model;

import java.util.List;

/**
 * calendars, bookings and days lists all start null until assigned.
 */
public class BookingResult {
    public String imageUrl;
    public String linkUrl;
    public Booking linkEvent;
    public List calendars;
    public List bookings;
    public List days;
}
