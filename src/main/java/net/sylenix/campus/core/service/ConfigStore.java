package net.sylenix.campus.core.service;

import java.util.List;

import net.sylenix.campus.core.model.CalendarItem;

/**
 * Holds the selected calendar alongside the default one and the full list.
 */
public interface ConfigStore {
    CalendarItem getCalendar();

    CalendarItem findCalendar(String id);

    void setCalendar(CalendarItem calendar);

    CalendarItem getDefaultCalendar();

    List getCalendars();
}
