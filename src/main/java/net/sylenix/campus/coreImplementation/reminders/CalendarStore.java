/*
 * Reads and writes rows in the calendars table of the shared calendar database, mapping them to
 * CalendarItem through CalendarMapper. The user and timetable calendars are looked up by fixed
 * names. Each is created hidden and colored on first request, so those getters return a stored
 * calendar. saveCalendar chooses between update and insert from the row id and writes a new id
 * back into the entity, which later saves depend on.
 */
package net.sylenix.campus.coreImplementation.reminders;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import net.sylenix.campus.R;
import net.sylenix.campus.core.model.CalendarItem;
import net.sylenix.campus.core.service.ConfigStore;
import net.sylenix.campus.android.App;
import net.sylenix.campus.coreImplementation.entities.AndroidCalendar;
import net.sylenix.campus.database.CalendarDatabase;
import net.sylenix.campus.database.CalendarMapper;

public class CalendarStore implements ConfigStore {
    /**
     * Both colors are read once from app resources when the class loads, so App's context must be
     * available by then.
     */
    private static final int userCalendarColor = App.getAppContext().getResources().getColor(R.color.user_calendar_green);
    private static final int timetableColor = App.getAppContext().getResources().getColor(R.color.campus_blue_b);
    private final SQLiteDatabase database = CalendarDatabase.getDatabase();

    /**
     * Wraps its arguments in the String array that SQLiteDatabase.query takes as selection
     * arguments.
     */
    private static String[] toArgs(String... args) {
        return args;
    }

    @Override
    public CalendarItem getUserCalendar() {
        Cursor cursor = database.query("calendars", null, "name=?", toArgs("User Calendar"), null, null, null);
        CalendarItem entity = CalendarMapper.firstCalendar(cursor);
        // Creates the calendar only when none is stored; saving it here gives it a row id and a
        // row, so the next call finds it instead of creating another.
        if (entity == null) {
            entity = new AndroidCalendar();
            entity.setName("User Calendar");
            entity.setDisplayName("User Calendar");
            entity.setVisible(false);
            entity.setColor(userCalendarColor);
            saveCalendar(entity);
        }
        return entity;
    }

    @Override
    public CalendarItem getCalendar(String calendarName) {
        Cursor cursor = database.query("calendars", null, "name=?", toArgs(calendarName), null, null, null);
        return CalendarMapper.firstCalendar(cursor);
    }

    @Override
    public void saveCalendar(CalendarItem calendar) {
        // Only AndroidCalendar instances are accepted; any other CalendarItem raises
        // ClassCastException here.
        AndroidCalendar entity = (AndroidCalendar) calendar;
        ContentValues values = CalendarMapper.toCalendarValues(entity);
        // When the row id is set, that row is updated; otherwise the calendar is inserted and the
        // new row id is kept.
        boolean hasRowId = entity.getRowId() != null;
        if (hasRowId) {
            database.update("calendars", values, "id=" + entity.getRowId(), null);
        } else {
            entity.setRowId((int) database.insert("calendars", null, values));
        }
    }

    @Override
    public CalendarItem getTimetableCalendar() {
        Cursor cursor = database.query("calendars", null, "name=?", toArgs("Timetable"), null, null, null);
        CalendarItem entity = CalendarMapper.firstCalendar(cursor);
        if (entity == null) {
            entity = new AndroidCalendar();
            entity.setDisplayName("Timetable");
            entity.setGroupTitle("Timetable");
            entity.setName("Timetable");
            entity.setVisible(false);
            entity.setColor(timetableColor);
            saveCalendar(entity);
        }
        return entity;
    }

    @Override
    public List getSelectedCalendars() {
        // Returns only calendars whose selected column is 1, sorted by name.
        Cursor cursor = database.query("calendars", null, "selected=1", null, null, null, "name");
        return CalendarMapper.readCalendars(cursor);
    }
}
