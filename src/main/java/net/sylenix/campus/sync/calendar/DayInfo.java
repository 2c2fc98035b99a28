/*
 * Display flags and calendar fields for one day cell, filled by WeekBuilder.
 */
package net.sylenix.campus.sync.calendar;

import java.util.Date;

public class DayInfo {
    public Date date;
    public boolean evenMonth;
    public boolean today;
    public int dayOfMonth;
    public int month;
    public boolean weekend;
}
