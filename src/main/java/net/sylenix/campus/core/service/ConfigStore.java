package net.sylenix.campus.core.service;

import java.util.List;

import net.sylenix.campus.core.model.CalendarItem;

/**
 * Holds the user and timetable calendars alongside the selected ones.
 */
public interface ConfigStore {
    CalendarItem getUserCalendar();

    CalendarItem getCalendar(String id);

    void saveCalendar(CalendarItem calendar);

    CalendarItem getTimetableCalendar();

    List getSelectedCalendars();
}
