/*
 * Toggles an event between added and removed. The state is read from ExistenceChecker on every
 * click rather than cached, the matching sync call runs, the icon switches to the new state, and a
 * today-page change is broadcast with the row's context.
 */
package net.sylenix.campus.android.views.activities.main.whatsOn;

import android.view.View;

import net.sylenix.campus.R;
import net.sylenix.campus.android.urls.BroadcastSender;
import net.sylenix.campus.sync.booking.AddAndSync;
import net.sylenix.campus.sync.booking.DeleteAndNotify;
import net.sylenix.campus.sync.booking.ExistenceChecker;

class FavoriteToggleListener implements View.OnClickListener {
	final EventRow row;
	final View button;

	FavoriteToggleListener(EventRow row, View button) {
		this.row = row;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		if (ExistenceChecker.exists(row.event)) {
			DeleteAndNotify.deleteAndNotify(row.event);
			this.button.setBackgroundResource(R.drawable.select_blue);
		} else {
			AddAndSync.addAndSync(row.event);
			this.button.setBackgroundResource(R.drawable.selected_blue);
		}

		// Sent after either branch.
		BroadcastSender.sendTodayPageChange(this.row.context);
	}
}
