package net.sylenix.campus.core.model;

import java.util.List;

/**
 * All fields start false or null until filled in by a caller.
 */
public class TimetableResult {
    public boolean success;
    public boolean cached;
    public String message;
    public String semester;
    public List courses;
}
