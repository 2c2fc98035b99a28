package net.sylenix.campus.android.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import net.sylenix.campus.android.sync.ConnectivityCheckTask;
import net.sylenix.campus.sync.booking.BookingSync;
import net.sylenix.campus.timetable.TimetableAutoSync;

/**
 * this class extends IntentService, which means it runs on another thread outside of the main app
 * thread. it will be stopped automatically when onHandleIntent is finished.
 */

public class EventSyncService extends IntentService {

    final Context context = this;

    public EventSyncService() {
        super("EventSyncService");
    }

    final void startSyncs() {
        BookingSync.sync(new EventsCallback(this));
        TimetableCallback timetableCallback = new TimetableCallback(this);
        TimetableAutoSync.autoSync(timetableCallback);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        new ConnectivityCheckTask().execute(new ConnectivityCallback(this));
    }
}
