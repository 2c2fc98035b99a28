/*
 * Receives the events of one subscribed calendar and installs them in the list as day subheaders
 * followed by event rows, then runs the optional completion runnable. Errors are dropped, leaving
 * the cleared list empty.
 */
package net.sylenix.campus.android.views.activities.main.whatsOn;

import java.util.List;

import net.sylenix.campus.android.views.components.lists.ItemAdapter;
import net.sylenix.campus.core.model.Callback;

class EventListCallback implements Callback {
	final WhatsOnFragment fragment;
	final Runnable onComplete;

	EventListCallback(WhatsOnFragment fragment, Runnable onComplete) {
		this.fragment = fragment;
		this.onComplete = onComplete;
	}

	@Override
	public void onError(Object object) {
		// do nothing
	}

	public void onEventsLoaded(List events) {
		// Results arriving after the list fragment is detached are discarded, and onComplete then
		// does not run.
		if (this.fragment.listFragment.isAdded()) {
			final List items = ListItemFactory.buildItems(events, this.fragment.getActivity());
			this.fragment.listFragment.setListAdapter(new ItemAdapter(items, this.fragment.getActivity()));
			if (this.onComplete != null) {
				this.onComplete.run();
			}
		}
	}

	@Override
	public void onSuccess(Object object) {
		// Expects a List of DayBooking values, as buildItems casts each element.
		onEventsLoaded((List) object);
	}
}
