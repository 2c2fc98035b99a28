/*
 * Handles the local What's On page-change broadcast by resetting pending bookings and reloading
 * the fragment's current view, keeping the scroll position.
 */
package net.sylenix.campus.android.views.activities.main.whatsOn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.sylenix.campus.sync.booking.PendingBookings;

class PageChangeReceiver extends BroadcastReceiver {
	final WhatsOnFragment fragment;

	PageChangeReceiver(WhatsOnFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!this.fragment.isAdded()) {
			return;
		}

		// Runs before reload, so the reload's fetch starts from the reset state.
		PendingBookings.resetPendingBookings();
		this.fragment.reload();
	}
}
