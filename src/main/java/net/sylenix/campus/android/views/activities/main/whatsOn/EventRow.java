/*
 * Represents one event in the What's On list, showing its title, start time of day, its calendar's
 * color circle and a favorite toggle. Tapping the row opens EventDetailActivity with the event as
 * an extra. Tapping the toggle goes to FavoriteToggleListener, which reads this row's event and
 * context to add or remove the booking.
 */
package net.sylenix.campus.android.views.activities.main.whatsOn;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import net.sylenix.campus.R;
import net.sylenix.campus.android.sync.CircleViews;
import net.sylenix.campus.android.views.activities.eventDetails.EventDetailActivity;
import net.sylenix.campus.android.views.components.lists.ListItem;
import net.sylenix.campus.android.views.components.lists.ListItemBinder;
import net.sylenix.campus.android.views.components.lists.TextItemModel;
import net.sylenix.campus.core.datetime.DateLabels;
import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.sync.booking.ExistenceChecker;
import net.sylenix.campus.coreImplementation.entities.AndroidEvent;

class EventRow implements ListItem {
	final Context context;
	AndroidEvent event;

	EventRow(Booking event, Context context) {
		// Every Booking passed here must be an AndroidEvent or this cast fails.
		this.event = (AndroidEvent) event;
		this.context = context;
	}

	@Override
	public View createView(View convertView, ViewGroup parent) {
		// A new view is inflated each time, so the favorite icon reflects the ExistenceChecker
		// state at the moment the row is drawn.
		return ListItemBinder.inflateItem(R.layout.list_item_whats_on_event, this.buildItemData(), this.context);
	}

	private TextItemModel buildItemData() {
		TextItemModel data = new TextItemModel();
		data.line1 = this.event.getTitle();
		data.line2 = DateLabels.formatTimeOfDay(this.event.getStartDate());
		data.leftView = CircleViews.createEventCircle(this.context, this.event.getCalendar());
		data.rightView = this.createFavoriteButton();
		return data;
	}

	private View createFavoriteButton() {
		View result = View.inflate(this.context, R.layout.whats_on_add_button, null);
		View imageView = result.findViewById(R.id.imageView);

		// Filled icon when ExistenceChecker reports the event as present, outline otherwise;
		// FavoriteToggleListener later flips this same imageView.
		imageView.setBackgroundResource(ExistenceChecker.exists(this.event) ? R.drawable.selected_blue
				: R.drawable.select_blue);
		// The listener sits on the whole inflated button, so taps anywhere on it toggle, not only
		// on the image.
		result.setOnClickListener(new FavoriteToggleListener(this, imageView));

		return result;
	}

	@Override
	public void onItemClicked() {
		Intent intent = new Intent(this.context, EventDetailActivity.class);
		intent.putExtra("event", this.event);
		this.context.startActivity(intent);
	}
}
