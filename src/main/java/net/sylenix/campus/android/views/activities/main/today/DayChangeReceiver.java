/*
 * Reloads the owning day fragment's bookings when a broadcast arrives, but only while that
 * fragment is attached to an activity.
 */
package net.sylenix.campus.android.views.activities.main.today;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DayChangeReceiver extends BroadcastReceiver {
    final TodayFragment fragment;

    DayChangeReceiver(TodayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.isAdded()) {
            fragment.reloadEvents();
        }
    }
}
