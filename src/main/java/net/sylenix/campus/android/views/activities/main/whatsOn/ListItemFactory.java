/*
 * Turns booking data into list rows: each day becomes a subheader with a relative date label,
 * followed by an EventRow per booking, and pages with an image get a FeaturedRow first.
 */
package net.sylenix.campus.android.views.activities.main.whatsOn;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.sylenix.campus.android.views.components.lists.SubheaderListItem;
import net.sylenix.campus.core.datetime.DateLabels;
import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.model.BookingResult;
import net.sylenix.campus.core.model.DayBooking;

final class ListItemFactory {
	static List buildPageItems(BookingResult page, Context context) {
		List items = new ArrayList();
		// Without an imageUrl no banner is added, so the first day subheader sits at index 0.
		if (page.imageUrl != null) {
			items.add(new FeaturedRow(page, context));
		}
		List bookingItems = ListItemFactory.buildItems(page.days, context);
		items.addAll(bookingItems);
		return items;
	}

	static List buildItems(List days, Context context) {
		List items = new ArrayList();
		// Unchecked casts: days must hold DayBooking and bookings must hold Booking. Example: two
		// days with 3 and 0 bookings give 5 items, the second day showing only its subheader.
		for (DayBooking day : (List<DayBooking>) days) {
			items.add(new SubheaderListItem(DateLabels.formatRelativeDay(day.getDay()), true, context));

			List bookings = day.getBookings();
			for (Booking booking : (List<Booking>) bookings) {
				items.add(new EventRow(booking, context));
			}
		}
		return items;
	}
}
