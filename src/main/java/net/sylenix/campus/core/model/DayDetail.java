package net.sylenix.campus.core.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable holder with public fields; date stays null until set.
 */
public class DayDetail implements Serializable {
    public String title;
    public boolean allDay;
    public Date date;
}
