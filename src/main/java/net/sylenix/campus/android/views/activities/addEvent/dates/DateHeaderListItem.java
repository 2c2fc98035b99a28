/*
 * A grid cell that shows one fixed label and ignores clicks.
 */
package net.sylenix.campus.android.views.activities.addEvent.dates;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.sylenix.campus.R;
import net.sylenix.campus.android.views.components.lists.ListItem;

public class DateHeaderListItem implements ListItem {
    private final String weekdayLabel;
    private final Context context;

    DateHeaderListItem(String weekdayLabel, Context context) {
        this.weekdayLabel = weekdayLabel;
        this.context = context;
    }

    @Override
    public View createView(View recycledView, ViewGroup parent) {
        // A new view is inflated on every call; recycledView is not reused.
        View view = View.inflate(context, R.layout.list_item_create_event_dates_weekday, null);
        ((TextView)view.findViewById(R.id.line1)).setText(weekdayLabel);
        return view;
    }

    /**
     * Clicks on this cell have no effect.
     */
    @Override
    public void onItemClicked() {
    }
}
