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
		if (this.fragment.m()) {
			final List items = ListItemFactory.buildPageItems(value, this.fragment.i());
			this.fragment.listFragment.a(new ItemAdapter(items, this.fragment.i()));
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
