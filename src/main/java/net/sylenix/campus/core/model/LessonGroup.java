package net.sylenix.campus.core.model;

import java.util.List;

/**
 * Both fields are final, but the calendars list is stored as passed.
 */
public class LessonGroup {
    public final String name;
    public final List calendars;

    public LessonGroup(String name, List calendars) {
        this.name = name;
        this.calendars = calendars;
    }
}
