/*
 * Receives lesson groups and fills the action-bar spinner. It builds the picker rows, sets a
 * CalendarListAdapter with the action bar's themed context, preselects the current calendar's row
 * and only then attaches the selection listener. Errors are ignored, leaving the spinner unfilled.
 */
package net.sylenix.campus.android.views.activities.main.whatsOn;

import android.content.Context;
import android.support.v7.app.ActionBarActivity;

import java.util.List;

import net.sylenix.campus.android.views.components.lists.ListItem;
import net.sylenix.campus.core.model.Callback;

class SpinnerDataCallback implements Callback
{
	final WhatsOnFragment fragment;

	SpinnerDataCallback(WhatsOnFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(Object object) {
		// do nothing
	}

	public void onItemsLoaded(List lessonGroups){
		if (!this.fragment.isAdded()) {
			return;
		}

		List rows = ListBuilder.buildRows(lessonGroups, this.fragment, this.fragment.getActivity());

		// The activity must be an ActionBarActivity; the themed context gives the rows the action
		// bar's styling.
		Context context = ((ActionBarActivity)this.fragment.getActivity()).getSupportActionBar().getThemedContext();
		CalendarListAdapter adapter = new CalendarListAdapter(rows, context);
		this.fragment.spinner.setAdapter(adapter);

		if (this.fragment.selectedCalendar != null) {
			// Matches by name rather than identity, since selectedCalendar may be a restored
			// Parcelable copy; if several rows match, the last one wins. With no selection the
			// spinner stays at position 0, the Home row.
			for (int i = 0; i < rows.size(); i++) {
				ListItem current = (ListItem)rows.get(i);
				if (current instanceof CalendarRow) {
					CalendarRow calendarRow = ((CalendarRow)current);
					if (calendarRow.calendar.getName().equals(this.fragment.selectedCalendar.getName())) {
						// Spinner reports selections after layout, so the listener attached below
						// still receives one call for the initial selection, which
						// SpinnerSelectionListener skips.
						this.fragment.spinner.setSelection(i, false);
					}
				}
			}
		}

		this.fragment.spinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
    }

	@Override
	public void onSuccess(Object object) {
		onItemsLoaded((List) object);
	}
}
