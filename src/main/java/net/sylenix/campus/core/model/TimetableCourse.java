package net.sylenix.campus.core.model;

import java.util.List;

/**
 * colour is a plain int; lessons stays null until assigned.
 */
public class TimetableCourse {
    public String code;
    public String name;
    public int colour;
    public List lessons;
}
