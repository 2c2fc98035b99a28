package net.sylenix.campus.core.model;

import java.util.ArrayList;
import java.util.List;

/**
 * items starts as an empty list; other references start null, numbers zero.
 */
public class BookingRequest {
    public String name;
    public String location;
    public boolean active;
    public List items = new ArrayList<>();
    public int startMinute;
    public int endMinute;
    public int dayOfWeek;
    public Booking booking;
}
