package net.sylenix.campus.core.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable holder with public fields; startDate stays null until set.
 */
public class DayDetail implements Serializable {
    public String title;
    public boolean termTime;
    public Date startDate;
}
