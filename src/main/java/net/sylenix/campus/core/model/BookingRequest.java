package net.sylenix.campus.core.model;

import java.util.ArrayList;
import java.util.List;

/**
 * repeatDates starts as an empty list; other references start null, numbers zero.
 */
public class BookingRequest {
    public String title;
    public String location;
    public boolean allDay;
    public List repeatDates = new ArrayList<>();
    public int startMinute;
    public int startHour;
    public int durationMinutes;
    public Booking existing;
}
