/*
 * List fragment that accepts only ItemAdapter instances and forwards each row click to the clicked
 * ListItem's onItemClicked. The viewCreated flag records that onViewCreated has run; clearAdapter
 * does nothing before then.
 */
package net.sylenix.campus.android.views.components.lists;

import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListFragment extends android.support.v4.app.ListFragment {

	private boolean viewCreated;

	public final void clearAdapter() {
		if (viewCreated) {
			// Calls super directly, because this class's setListAdapter rejects null adapters.
			super.setListAdapter(null);
		}
	}

	public final ItemAdapter getTypedAdapter() {
		return (ItemAdapter) super.getListAdapter();
	}

	@Override
	public ListAdapter getListAdapter() {
		return getTypedAdapter();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewCreated = true;
	}

	@Override
	public final void setListAdapter(ListAdapter adapter) {
		if (!(adapter instanceof ItemAdapter)) {
			throw new RuntimeException("List adapter must be a ListAdapter");
		}
		super.setListAdapter(adapter);
	}

	@Override
	public final void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		((ListItem) getTypedAdapter().getItem(position)).onItemClicked();
	}
}
