/*
 * Represents one calendar in the What's On picker. The drop-down row and the compact action-bar
 * view come from the same inflation routine with different layouts, each showing the display name
 * beside a colored event circle. Clicking loads that calendar's events into the fragment's list
 * and sends a fixed label through MessageSender.
 */
package net.sylenix.campus.android.views.activities.main.whatsOn;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.sylenix.campus.R;
import net.sylenix.campus.android.sync.CircleViews;
import net.sylenix.campus.android.sync.ViewReplacer;
import net.sylenix.campus.android.views.components.lists.ListItem;
import net.sylenix.campus.core.model.CalendarItem;
import net.sylenix.campus.sync.notify.MessageSender;

class CalendarRow implements ListItem {
	final CalendarItem calendar;
	private final Context context;
	private final WhatsOnFragment fragment;

	CalendarRow(CalendarItem calendar, WhatsOnFragment fragment, Context context) {
		this.calendar = calendar;
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	public View createView(View convertView, ViewGroup parent) {
		// convertView is ignored, so a fresh row is inflated on every call.
		return inflateRow(R.layout.list_item_whats_on_calendar);
	}

	@Override
	public void onItemClicked() {
		// null means nothing runs after the events load.
		fragment.loadCalendar(calendar, null);
		MessageSender.send("What's On Calendar");
	}

	View createActionBarView() {
		return inflateRow(R.layout.list_item_whats_on_action_bar_calendar);
	}

	private View inflateRow(int resource) {
		String name = this.calendar.getDisplayName();

		View color = CircleViews.createEventCircle(this.context, this.calendar);

		// The context must be an Activity or this cast fails; SpinnerDataCallback builds the rows
		// with the fragment's activity.
		LayoutInflater inflater = ((Activity) this.context).getLayoutInflater();

		View root = inflater.inflate(resource, null, false);

		TextView line1 = (TextView) root.findViewById(R.id.line1);
		View leftView = root.findViewById(R.id.leftView);
		line1.setText(name);
		// The placeholder leftView in the layout is swapped for the generated color circle.
		ViewReplacer.replaceView(leftView, color);

		return root;
	}
}
