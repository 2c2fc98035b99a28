/*
 * Runnable that calls loadSpinner, letting the spinner load wait until a list load completes.
 */
package net.sylenix.campus.android.views.activities.main.whatsOn;

class SpinnerSetupTask implements Runnable {
	final WhatsOnFragment fragment;

	SpinnerSetupTask(WhatsOnFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.loadSpinner();
	}
}
