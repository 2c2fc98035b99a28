/*
 * Gives shared, lazily opened access to the calendar SQLite database. It opens the database on
 * first use through OpenDatabaseTask and caches the handle in a static field.
 */
package net.sylenix.campus.database;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.ExecutionException;

public final class CalendarDatabase {

    private static SQLiteDatabase database;

    /**
     * Returns null if opening failed; the next call then tries again.
     */
    public static SQLiteDatabase getDatabase() {

        if (database == null) {
            openDatabase();
        }

        return database;
    }

    private static void openDatabase() {
        // get() blocks the calling thread until the background open finishes.
        try {
            database = (SQLiteDatabase) new OpenDatabaseTask().execute(new Void[0]).get();
        } catch (InterruptedException | ExecutionException e) {
            // The database is left unopened
        }
    }

    public static void clearAll() {
        getDatabase().delete(CalendarDatabaseHelper.TABLE_CALENDARS, null, null);
        getDatabase().delete(CalendarDatabaseHelper.TABLE_EVENTS, null, null);
    }
}
