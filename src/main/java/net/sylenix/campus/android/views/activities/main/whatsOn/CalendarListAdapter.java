/*
 * Adapts the calendar picker rows for the action-bar spinner: the open drop-down shows each row's
 * normal list view, while the closed spinner shows a compact action-bar view of the selected
 * calendar.
 */
package net.sylenix.campus.android.views.activities.main.whatsOn;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.sylenix.campus.android.views.components.lists.ItemAdapter;
import net.sylenix.campus.android.views.components.lists.SubheaderListItem;

class CalendarListAdapter extends ItemAdapter {
	CalendarListAdapter(List objects, Context context) {
		super(objects, context);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Calls ItemAdapter's getView directly, so drop-down rows skip the override below and
		// subheaders appear in the open list.
		return super.getView(position, convertView, parent);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// a subheader is never shown as the selection; use the calendar row after it
		Object current = this.getItem(position);
		if (current instanceof SubheaderListItem) {
			// Example: if position 1 is a subheader, the calendar row at position 2 is drawn, so
			// the cast below needs a calendar row right after every subheader.
			position++;
		}

		return ((CalendarRow) this.getItem(position)).createActionBarView();
	}
}
