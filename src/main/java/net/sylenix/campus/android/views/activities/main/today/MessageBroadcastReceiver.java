/*
 * Turns a local broadcast into a confirmation dialog over the pager fragment's activity, using the
 * intent's "title" and "message" string extras.
 */
package net.sylenix.campus.android.views.activities.main.today;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.sylenix.campus.android.views.components.CampusActivity;
import net.sylenix.campus.android.views.components.dialogs.ConfirmDialogFragment;

class MessageBroadcastReceiver extends BroadcastReceiver {
    final TodayPagerFragment fragment;

    MessageBroadcastReceiver(TodayPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getActivity() must be a CampusActivity or the cast throws ClassCastException; a missing
        // extra reaches the dialog as null.
        ConfirmDialogFragment.newInstance(intent.getStringExtra("title"), intent.getStringExtra("message"), null,
                (CampusActivity) fragment.getActivity());
    }
}
