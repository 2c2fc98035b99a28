/*
 * Reacts to connectivity broadcasts by scheduling a ReloadTask four seconds later, which refreshes
 * the fragment only if its content is still empty.
 */
package net.sylenix.campus.android.views.activities.main.whatsOn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

class ConnectivityReceiver extends BroadcastReceiver {
	final WhatsOnFragment fragment;

	ConnectivityReceiver(WhatsOnFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!this.fragment.isAdded()) {
			return;
		}

		// The Handler binds to the looper of the thread running onReceive.
		Handler handler = new Handler();
		handler.postDelayed(new ReloadTask(this), 4000L);
	}
}
