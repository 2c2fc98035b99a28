package net.sylenix.campus.android.sync;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.database.CalendarDatabase;

final class RescheduleTask implements Runnable {

        private void rescheduleAllEvents() {
            final net.sylenix.campus.coreImplementation.reminders.ReminderScheduler scheduler =
                    (net.sylenix.campus.coreImplementation.reminders.ReminderScheduler) ComponentHolder.getComponent().getReminderScheduler();
            final int lastEventId = getLastEventId();
            for (int i = 0; i <= lastEventId; i++) {
                scheduler.cancelAlarm(i);
            }
        }

        // highest id handed out so far for the events table
        private int getLastEventId() {

            final SQLiteDatabase database = CalendarDatabase.getDatabase();
            final Cursor c =
                    database.rawQuery("SELECT * FROM SQLITE_SEQUENCE WHERE name='events'", null);

            int lastId = 0;

            if(c.moveToFirst()) {
                final int s = c.getColumnIndex("seq");
                lastId = c.getInt(s);
            }

            c.close();
            return lastId;

        }

        @Override
        public void run() {

            rescheduleAllEvents();
            ComponentHolder.getComponent().getReminderScheduler().rescheduleReminders();
            ComponentHolder.getComponent().getPreferenceStore().putBoolean("hasRescheduledReminders", true);
            ReminderScheduler.callback.onSuccess(null);

        }
}
