/*
 * Defines the SQLite schema for stored calendars and their events and creates it through
 * SQLiteOpenHelper. Events point at their calendar by its unique name rather than its row id. Any
 * change of schema version, up or down, drops both tables and recreates them empty, so stored rows
 * are not carried over.
 */
package net.sylenix.campus.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.sylenix.campus.android.App;

class CalendarDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Changing this number makes the next open run onUpgrade or onDowngrade, which wipes all
     * stored data.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "Database.db";

    public static final String TABLE_CALENDARS = "calendars";
    /**
     * The "id" primary key in both tables.
     */
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_GROUP_TITLE = "group_title";
    public static final String COLUMN_SELECTED = "selected";
    public static final String COLUMN_COLOUR = "colour";

    /**
     * Column order is id, name, title, group title, selected, colour; CalendarMapper.readCalendar
     * reads a cursor by these positions, 0 to 5.
     */
    private static final String createCalendarsSql = String.format("CREATE TABLE %s (" +
            "%s INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "%s TEXT NOT NULL UNIQUE, " +
            "%s TEXT NOT NULL, " +
            "%s TEXT, " +
            "%s BOOL NOT NULL DEFAULT 0, " +
            "%s INTEGER NOT NULL" +
            ");",
        TABLE_CALENDARS, COLUMN_ID, COLUMN_NAME, COLUMN_TITLE, COLUMN_GROUP_TITLE,
        COLUMN_SELECTED, COLUMN_COLOUR);

    public static final String TABLE_EVENTS = "events";
    public static final String COLUMN_REMOTE_ID = "remote_id";
    public static final String COLUMN_CALENDAR_NAME = "calendar_name";
    public static final String COLUMN_SERIES_ID = "series_id";
    public static final String COLUMN_LOCATION = "location";
    public static final String COLUMN_START_TIME = "start_time";
    public static final String COLUMN_FINISH_TIME = "finish_time";

    /**
     * The events table reuses the title and selected column names, and its selected column holds
     * the event's all-day flag. Its column positions 0 to 8 match the indexes
     * CalendarMapper.readEvent reads. calendar_name references the UNIQUE name column of calendars
     * and is declared to cascade on delete.
     */
    private static final String createEventsSql = String.format("CREATE TABLE %s (" +
            "%s INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "%s INTEGER UNIQUE, " +
            "%s INTEGER NOT NULL REFERENCES %s(%s) ON DELETE CASCADE, " +
            "%s INTEGER, " +
            "%s TEXT NOT NULL, " +
            "%s TEXT NOT NULL, " +
            "%s DATETIME NOT NULL, " +
            "%s DATETIME NOT NULL, " +
            "%s BOOL NOT NULL DEFAULT 0" +
            ");",
        TABLE_EVENTS, COLUMN_ID, COLUMN_REMOTE_ID, COLUMN_CALENDAR_NAME, TABLE_CALENDARS,
        COLUMN_NAME, COLUMN_SERIES_ID, COLUMN_TITLE, COLUMN_LOCATION, COLUMN_START_TIME,
        COLUMN_FINISH_TIME, COLUMN_SELECTED);

    CalendarDatabaseHelper() {
        super(App.getAppContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("PRAGMA foreign_keys = ON;");
        db.execSQL(createCalendarsSql);
        db.execSQL(createEventsSql);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CALENDARS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_EVENTS);

        onCreate(db);
    }
}
