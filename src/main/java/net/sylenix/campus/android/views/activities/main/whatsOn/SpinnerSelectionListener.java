/*
 * Turns a spinner pick into the same action as clicking that row: a calendar row loads its
 * calendar, the Home row loads all calendars. The first callback after setup is swallowed through
 * the fragment's spinnerPrimed flag, so filling the spinner does not trigger a reload.
 */
package net.sylenix.campus.android.views.activities.main.whatsOn;

import android.view.View;
import android.widget.AdapterView;

import net.sylenix.campus.android.views.components.lists.ItemAdapter;
import net.sylenix.campus.android.views.components.lists.ListItem;
import net.sylenix.campus.sync.notify.MessageSender;

class SpinnerSelectionListener implements android.widget.AdapterView.OnItemSelectedListener
{
	final SpinnerDataCallback callback;

	SpinnerSelectionListener(SpinnerDataCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		// the first selection event is skipped
		if (!this.callback.fragment.spinnerPrimed) {
			this.callback.fragment.spinnerPrimed = true;
			return;
		}

		MessageSender.send("Browse");

		// Uses the raw position, so a picked subheader gets the click itself, not the row that
		// CalendarListAdapter displays after it.
		ItemAdapter adapter = (ItemAdapter)parent.getAdapter();
		ListItem item = (ListItem)adapter.getItem(position);
		item.onItemClicked();
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
		// do nothing
	}
}
