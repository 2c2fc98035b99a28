/*
 * Serves as the picker's Home entry: it is drawn like a calendar row, but a click clears the
 * calendar selection and loads the combined page of all calendars instead of one calendar's
 * events.
 */
package net.sylenix.campus.android.views.activities.main.whatsOn;

import android.content.Context;

import net.sylenix.campus.core.model.CalendarItem;
import net.sylenix.campus.sync.notify.MessageSender;

final class HomeCalendarRow extends CalendarRow {
	final WhatsOnFragment fragment;

	HomeCalendarRow(CalendarItem calendar, WhatsOnFragment parent, Context context, WhatsOnFragment fragment) {
		super(calendar, parent, context);
		this.fragment = fragment;
	}

	@Override
	public void onItemClicked() {
		this.fragment.loadAllCalendars(null);
		MessageSender.send("What's On Home");
	}
}
