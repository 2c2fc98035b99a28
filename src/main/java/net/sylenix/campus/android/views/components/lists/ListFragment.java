package net.sylenix.campus.android.views.components.lists;

import android.os.Bundle;
import android.support.v4.app.ad;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListFragment extends ad {

	/**
	 * Stays false until the view exists, so clearAdapter does nothing before then.
	 */
	private boolean viewCreated;

	public final void clearAdapter() {
		if (viewCreated) {
			// Calls super directly, because this class's a() rejects null adapters.
			super.a((ListAdapter) null);
		}
	}

	public final ItemAdapter getTypedAdapter() {
		return (ItemAdapter) super.b();
	}

	@Override
	public ListAdapter b() {
		return getTypedAdapter();
	}

	@Override
	public void a(View view, Bundle savedInstanceState) {
		super.a(view, savedInstanceState);
		viewCreated = true;
	}

	@Override
	public final void a(ListAdapter adapter) {
		// Any adapter that is not an ItemAdapter, null included, throws here.
		if (!(adapter instanceof ItemAdapter)) {
			throw new RuntimeException("List adapter must be a ListAdapter");
		}
		super.a(adapter);
	}

	@Override
	public final void a(ListView l, View v, int position, long id) {
		// Assumes every adapter item is a ListItem and hands the click to it.
		super.a(l, v, position, id);
		((ListItem) getTypedAdapter().getItem(position)).onItemClicked();
	}
}
