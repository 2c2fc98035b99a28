/*
 * Receives a connectivity check result and, when it is true, refreshes the What's On fragment
 * reached through the owning ReloadTask's receiver.
 */
package net.sylenix.campus.android.views.activities.main.whatsOn;

import net.sylenix.campus.core.model.Callback;

class RefreshCallback implements Callback {
	final ReloadTask owner;

	RefreshCallback(ReloadTask owner) {
		this.owner = owner;
	}

	@Override
	public void onError(Object object) {
		// do nothing
	}

	public void refresh(Boolean hasInternet) {
		// Auto-unboxing, so a null result throws NullPointerException.
		if (hasInternet) {
			owner.receiver.fragment.refresh();
		}
	}

	@Override
	public void onSuccess(Object object) {
		refresh((Boolean) object);
	}
}
