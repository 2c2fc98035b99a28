/*
 * Background job that cancels every alarm id from 0 up to the last value of the events table's
 * AUTOINCREMENT sequence. It then asks the reminder scheduler to schedule all reminders again,
 * sets the done flag, and calls ReminderScheduler.callback on this worker thread.
 */
package net.sylenix.campus.android.sync;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.database.CalendarDatabase;

final class RescheduleTask implements Runnable {

        private void cancelAllAlarms() {
            final net.sylenix.campus.coreImplementation.reminders.ReminderScheduler scheduler =
                    (net.sylenix.campus.coreImplementation.reminders.ReminderScheduler) ComponentHolder.getComponent().getReminderScheduler();
            final int lastEventId = getLastEventId();
            // The bound is inclusive. With seq 42, ids 0 through 42 are cancelled, 43 calls in
            // all.
            for (int i = 0; i <= lastEventId; i++) {
                scheduler.cancelAlarm(i);
            }
        }

        // highest id handed out so far for the events table
        private int getLastEventId() {

            final SQLiteDatabase database = CalendarDatabase.getDatabase();
            final Cursor cursor =
                    database.rawQuery("SELECT * FROM SQLITE_SEQUENCE WHERE name='events'", null);

            // The value stays 0 when the events table has no sequence row, so only alarm 0 is
            // cancelled.
            int lastId = 0;

            if(cursor.moveToFirst()) {
                final int seqColumn = cursor.getColumnIndex("seq");
                lastId = cursor.getInt(seqColumn);
            }

            cursor.close();
            return lastId;

        }

        @Override
        public void run() {

            cancelAllAlarms();
            ComponentHolder.getComponent().getReminderScheduler().rescheduleReminders();
            ComponentHolder.getComponent().getPreferenceStore().putBoolean("hasRescheduledReminders", true);
            // The callback runs on this worker thread, not the main thread.
            ReminderScheduler.callback.onSuccess(null);

        }
}
