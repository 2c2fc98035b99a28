/*
 * Builds the today-list row for a timed booking, showing the start time, the title, an optional
 * location and a circle built from the booking's calendar. Tapping the row opens the booking's
 * detail screen.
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
import net.sylenix.campus.core.datetime.DateLabels;
import net.sylenix.campus.coreImplementation.entities.AndroidEvent;

class EventListItem implements ListItem {
    private final Context context;
    private final Booking event;

    EventListItem(Booking event, Context context) {
        this.event = event;
        this.context = context;
    }

    @Override
    public View createView(View convertView, ViewGroup parent) {
        // Each call inflates a new view and ignores convertView, so no row state carries over
        // between bookings.
        View view = View.inflate(context, R.layout.list_item_today_event, null);

        ((TextView) view.findViewById(R.id.line1)).setText(DateLabels.formatTimeOfDay(event.getStartDate()));
        ((TextView) view.findViewById(R.id.line2)).setText(event.getTitle());

        // With no location, the third line is set to GONE so it takes no space; otherwise it shows
        // the location.
        if (event.getLocation() == null) {
            view.findViewById(R.id.line3).setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(R.id.line3)).setText(event.getLocation());
        }

        ViewReplacer.replaceView(view.findViewById(R.id.leftView),
                CircleViews.createEventCircle(context, event.getCalendar()));

        return view;
    }

    @Override
    public void onItemClicked() {
        // Because of the cast to AndroidEvent, the booking must be of that type, or the tap throws
        // ClassCastException before the detail screen starts.
        Intent intent = new Intent(context, EventDetailActivity.class);
        intent.putExtra("event", (AndroidEvent) this.event);
        context.startActivity(intent);
    }
}
