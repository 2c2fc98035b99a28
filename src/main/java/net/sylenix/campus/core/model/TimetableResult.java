/*
 * Public mutable holder for a timetable load outcome; fields start false or null.
 */
package net.sylenix.campus.core.model;

import java.util.List;

public class TimetableResult {
    public boolean changed;
    public boolean loginRequired;
    public String errorMessage;
    public String digest;
    public List courses;
}
