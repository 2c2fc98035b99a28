package net.sylenix.campus.core.model;

import java.util.List;

/**
 * added, removed and conflicts lists all start null until assigned.
 */
public class BookingResult {
    public String code;
    public String message;
    public Booking booking;
    public List added;
    public List removed;
    public List conflicts;
}
