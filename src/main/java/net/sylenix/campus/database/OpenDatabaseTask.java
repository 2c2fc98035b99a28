/*
 * Opens the calendar database in writable mode on an AsyncTask background thread, with
 * CalendarDatabaseHelper creating or upgrading its schema as needed.
 */
package net.sylenix.campus.database;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

class OpenDatabaseTask extends AsyncTask {

    protected SQLiteDatabase openWritable(Void... params) {
        CalendarDatabaseHelper dbHelper = new CalendarDatabaseHelper();
        return dbHelper.getWritableDatabase();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The cast relies on the caller passing a Void array, as CalendarDatabase does.
        return openWritable((Void[]) params);
    }
}
