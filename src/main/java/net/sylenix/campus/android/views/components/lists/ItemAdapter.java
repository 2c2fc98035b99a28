/*
 * Adapter over a raw list of ListItem objects that lets each item build its own row view, and
 * disables rows of the caption, subheader, fixed-view and date types.
 */
package net.sylenix.campus.android.views.components.lists;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import net.sylenix.campus.android.views.activities.addEvent.dates.DateHeaderListItem;
import net.sylenix.campus.android.views.activities.addEvent.dates.DateListItem;

public class ItemAdapter extends ArrayAdapter {

	public ItemAdapter(List items, Context context) {
		super(context, 0, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every element must be a ListItem, or this cast throws a ClassCastException.
		return ((ListItem) getItem(position)).createView(convertView, parent);
	}

	@Override
	public boolean isEnabled(int position) {
		return isSelectable((ListItem) getItem(position));
	}

	private boolean isSelectable(ListItem item) {
		// Disabled rows take no clicks, so ListFragment never calls their onItemClicked.
		return !(item instanceof SubheaderListItem || item instanceof CaptionListItem || item instanceof ViewListItem || item instanceof DateListItem || item instanceof DateHeaderListItem);
	}
}
