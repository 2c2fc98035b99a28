/*
 * Builds the today-list row for an all-day booking and opens the booking's detail screen when the
 * row is tapped. The row shows the title, an optional location and an all-day circle in place of
 * the left view.
 */
package net.sylenix.campus.android.views.activities.main.today;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.sylenix.campus.R;
import net.sylenix.campus.android.sync.CircleViews;
import net.sylenix.campus.android.sync.ViewReplacer;
import net.sylenix.campus.android.views.activities.eventDetails.EventDetailActivity;
import net.sylenix.campus.android.views.components.lists.ListItem;
import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.coreImplementation.entities.AndroidEvent;

class AllDayEventListItem implements ListItem {
    private final Context context;
    private final Booking event;

    AllDayEventListItem(Booking event, Context context) {
        this.event = event;
        this.context = context;
    }

    @Override
    public View createView(View convertView, ViewGroup parent) {
        // Each call inflates a new view and ignores convertView, so no row is reused for another
        // booking.
        View view = View.inflate(context, R.layout.list_item_today_all_day_event, null);

        ((TextView) view.findViewById(R.id.line1)).setText(event.getTitle());

        // line2 is made visible only when a location exists; otherwise it keeps the visibility set
        // in the layout.
        if (event.getLocation() != null) {
            TextView line2 = (TextView) view.findViewById(R.id.line2);
            line2.setVisibility(View.VISIBLE);
            line2.setText(event.getLocation());
        }

        ViewReplacer.replaceView(view.findViewById(R.id.leftView),
                CircleViews.createBackgroundView(context, R.drawable.circle_all_day));

        return view;
    }

    @Override
    public void onItemClicked() {
        // The booking is cast to AndroidEvent for the "event" extra, so this item must be built
        // from an AndroidEvent or a tap throws ClassCastException.
        Intent intent = new Intent(context, EventDetailActivity.class);
        intent.putExtra("event", (AndroidEvent) this.event);
        context.startActivity(intent);
    }
}
