package net.sylenix.campus.core.model;

import java.util.List;

/**
 * Both fields are final, but the lessons list is stored as passed.
 */
public class LessonGroup {
    public final String name;
    public final List lessons;

    public LessonGroup(String name, List lessons) {
        this.name = name;
        this.lessons = lessons;
    }
}
