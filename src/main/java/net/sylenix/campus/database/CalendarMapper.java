/*
 * Converts calendars and events between the app's model objects and database rows. The to...Values
 * methods build ContentValues keyed by the column names in CalendarDatabaseHelper. The read
 * methods walk a cursor and build AndroidCalendar and AndroidEvent objects by column position, so
 * a cursor must return every column in table order. Each read method closes the cursor it is
 * given, so callers must not use it afterward. A null location is stored as an empty string, and a
 * remote or series id of 0 is read back as null.
 */
package net.sylenix.campus.database;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.datetime.DateFormatter;
import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.model.CalendarItem;
import net.sylenix.campus.coreImplementation.entities.AndroidCalendar;
import net.sylenix.campus.coreImplementation.entities.AndroidEvent;

public final class CalendarMapper {

    public static ContentValues toCalendarValues(AndroidCalendar calendar) {

        ContentValues values = new ContentValues();

        values.put(CalendarDatabaseHelper.COLUMN_ID, calendar.getRowId());
        values.put(CalendarDatabaseHelper.COLUMN_NAME, calendar.getName());
        values.put(CalendarDatabaseHelper.COLUMN_TITLE, calendar.getDisplayName());
        values.put(CalendarDatabaseHelper.COLUMN_GROUP_TITLE, calendar.getGroupTitle());
        // Stored as 1 or 0; readCalendar maps 1 back to visible.
        values.put(CalendarDatabaseHelper.COLUMN_SELECTED, calendar.isVisible());
        values.put(CalendarDatabaseHelper.COLUMN_COLOUR, calendar.getColor());

        return values;
    }

    public static ContentValues toEventValues(AndroidEvent event) {

        ContentValues values = new ContentValues();

        // For events the "id" primary key holds the event id.
        values.put(CalendarDatabaseHelper.COLUMN_ID, event.getEventId());
        values.put(CalendarDatabaseHelper.COLUMN_REMOTE_ID, event.getId());
        // Links the event to its calendar by name, matching the foreign key on the events table.
        values.put(CalendarDatabaseHelper.COLUMN_CALENDAR_NAME, event.getCalendar().getName());
        // readEvent turns a stored series id of 0 back into null.
        values.put(CalendarDatabaseHelper.COLUMN_SERIES_ID, event.getSeriesId());
        values.put(CalendarDatabaseHelper.COLUMN_TITLE, event.getTitle());

        // The location column is NOT NULL, so a missing location is stored as an empty string.
        // readEvent turns that back into null, which also turns a real empty location into null.
        String location = event.getLocation() == null ? "" : event.getLocation();
        values.put(CalendarDatabaseHelper.COLUMN_LOCATION, location);

        // Times are written as UTC timestamp strings and parsed back by
        // DateFormatter.parseDateTime.
        values.put(CalendarDatabaseHelper.COLUMN_START_TIME,
                DateFormatter.formatUtcTimestamp(event.getStartDate()));

        values.put(CalendarDatabaseHelper.COLUMN_FINISH_TIME,
                DateFormatter.formatUtcTimestamp(event.getEndDate()));

        // The events table keeps the all-day flag in its selected column, which is read back at
        // position 8.
        values.put(CalendarDatabaseHelper.COLUMN_SELECTED, event.isAllDay());

        return values;
    }

    public static CalendarItem firstCalendar(Cursor cursor) {
        // An empty cursor gives null.
        CalendarItem calendar = cursor.moveToFirst() ? readCalendar(cursor) : null;
        cursor.close();
        return calendar;
    }

    public static List readCalendars(Cursor cursor) {

        List<CalendarItem> calendars = new ArrayList<>();

        // An empty cursor gives an empty list; moveToFirst guards the do-while, which would
        // otherwise read a row that does not exist.
        if (cursor.moveToFirst()) {
            do {
                calendars.add(readCalendar(cursor));
            } while (cursor.moveToNext());
        }

        cursor.close();
        return calendars;
    }

    public static Booking firstEvent(Cursor cursor) {
        Booking event = cursor.moveToFirst() ? readEvent(cursor) : null;
        cursor.close();
        return event;
    }

    public static List readEvents(Cursor cursor) {

        List<Booking> events = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                events.add(readEvent(cursor));
            } while (cursor.moveToNext());
        }

        cursor.close();
        return events;
    }

    private static CalendarItem readCalendar(Cursor cursor) {
        AndroidCalendar calendar = new AndroidCalendar();

        calendar.setRowId(cursor.getInt(0));
        calendar.setName(cursor.getString(1));
        calendar.setDisplayName(cursor.getString(2));
        calendar.setGroupTitle(cursor.getString(3));
        calendar.setVisible(cursor.getInt(4) == 1);
        calendar.setColor(cursor.getInt(5));

        return calendar;
    }

    private static Booking readEvent(Cursor cursor) {
        AndroidEvent event = new AndroidEvent();

        event.setEventId(cursor.getInt(0));

        int remoteId = cursor.getInt(1);
        // Example: an event stored with remote id 0 comes back with a null id.
        event.setId(remoteId == 0 ? null : remoteId);

        String calendarName = cursor.getString(2);
        // The calendar is taken from the app's config store by name, not built from the calendars
        // table.
        event.setCalendar(
                ComponentHolder.getComponent().getConfigStore()
                        .getCalendar(calendarName));

        int seriesId = cursor.getInt(3);
        event.setSeriesId(seriesId == 0 ? null : seriesId);

        event.setTitle(cursor.getString(4));

        String location = cursor.getString(5);
        event.setLocation(location.equals("") ? null : location);

        event.setStartDate(DateFormatter.parseDateTime(cursor.getString(6)));
        event.setEndDate(DateFormatter.parseDateTime(cursor.getString(7)));

        event.setAllDay(cursor.getInt(8) == 1);

        return event;
    }
}
