package net.sylenix.campus.core.model;

import java.util.List;

/**
 * durationMinutes is a plain int; startDates stays null until assigned.
 */
public class TimetableCourse {
    public String title;
    public String location;
    public int durationMinutes;
    public List startDates;
}
