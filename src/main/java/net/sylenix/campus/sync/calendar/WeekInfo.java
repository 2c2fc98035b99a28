/*
 * A week row: its relative week number, term title, term-time flag and day cells.
 */
package net.sylenix.campus.sync.calendar;

import java.util.ArrayList;
import java.util.List;

public class WeekInfo {
    public int weekId;
    public String label;
    public boolean termTime;
    public List days = new ArrayList();
}
