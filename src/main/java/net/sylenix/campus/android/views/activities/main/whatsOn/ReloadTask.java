/*
 * Runs after a connectivity change. If either the event list or the calendar spinner is still
 * empty, it starts an asynchronous connectivity check whose RefreshCallback refreshes the
 * fragment.
 */
package net.sylenix.campus.android.views.activities.main.whatsOn;

import net.sylenix.campus.android.sync.ConnectivityCheckTask;

class ReloadTask implements Runnable {
	final ConnectivityReceiver receiver;

	ReloadTask(ConnectivityReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		boolean listSet = receiver.fragment.listFragment.isAdded()
				&& receiver.fragment.listFragment.getListView().getCount() > 0;

		// A null spinner, before loadSpinner has found it, counts as empty.
		boolean spinnerSet = receiver.fragment.spinner != null && receiver.fragment.spinner.getCount() > 0;

		// only check again while the list or the spinner is still empty
		if (listSet && spinnerSet) {
			return;
		}

		new ConnectivityCheckTask().execute(new RefreshCallback(this));
	}
}
