/*
 * Forwards a click on the dates grid to the ListItem at that position, so each item decides what a
 * click does.
 */
package net.sylenix.campus.android.views.activities.addEvent.dates;

import android.view.View;
import android.widget.AdapterView;

import net.sylenix.campus.android.views.components.lists.ListItem;

class DateItemClickListener implements AdapterView.OnItemClickListener {
    final CreateEventDatesActivity activity;

    DateItemClickListener(CreateEventDatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        /* the adapter should only contain ListItems */
        ListItem item = (ListItem)parent.getAdapter().getItem(position);
        // Day cells toggle their date here; week and header cells do nothing.
        item.onItemClicked();
    }
}
