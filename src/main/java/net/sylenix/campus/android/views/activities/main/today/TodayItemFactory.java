/*
 * Maps each booking, in the given order, to an all-day row when isAllDay is true and to a timed
 * row otherwise; an empty booking list gives an empty item list.
 */
package net.sylenix.campus.android.views.activities.main.today;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.sylenix.campus.android.views.components.lists.ListItem;
import net.sylenix.campus.core.model.Booking;

final class TodayItemFactory {
    static List<ListItem> createItems(List<Booking> events, Context context) {
        List<ListItem> items = new ArrayList<>();
        for (Booking event : events) {
            if (event.isAllDay()) {
                items.add(new AllDayEventListItem(event, context));
            } else {
                items.add(new EventListItem(event, context));
            }
        }
        return items;
    }
}
