/*
 * Receives the combined page for all calendars and shows it as a banner row when the page has an
 * image, then day subheaders and events. The optional onComplete runs only after the adapter is
 * set, so a scroll restorer or spinner setup sees the new rows. Errors are ignored.
 */
package net.sylenix.campus.android.views.activities.main.whatsOn;

import java.util.List;

import net.sylenix.campus.android.views.components.lists.ItemAdapter;
import net.sylenix.campus.core.model.BookingResult;
import net.sylenix.campus.core.model.Callback;

class PageLoadCallback implements Callback
{
    final WhatsOnFragment fragment;
	final Runnable onComplete;

	PageLoadCallback(WhatsOnFragment fragment, Runnable onComplete) {
	    this.fragment = fragment;
	    this.onComplete = onComplete;
	}

	@Override
	public void onError(Object object) {
		// do nothing
	}

	public void onPageLoaded(BookingResult value) {
		// Checks the outer fragment, whereas EventListCallback checks the child list fragment.
		if (this.fragment.isAdded()) {
			final List items = ListItemFactory.buildPageItems(value, this.fragment.getActivity());
			this.fragment.listFragment.setListAdapter(new ItemAdapter(items, this.fragment.getActivity()));
			if (this.onComplete != null) {
				this.onComplete.run();
			}
		}
	}

	@Override
	public void onSuccess(Object object) {
		onPageLoaded((BookingResult) object);
	}
}
