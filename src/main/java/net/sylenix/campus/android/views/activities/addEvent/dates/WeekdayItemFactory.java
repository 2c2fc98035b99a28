package net.sylenix.campus.android.views.activities.addEvent.dates;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.sylenix.campus.android.views.components.lists.ListItem;

class WeekdayItemFactory {

    /**
     * A blank cell above the week-number column, then Monday to Sunday, matching the date grid.
     */
    static List<ListItem> buildItems(Context context) {
        List<ListItem> items = new ArrayList<ListItem>();
        items.add(new DateHeaderListItem("", context));
        for (String weekday : new String[] {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"}) {
            items.add(new DateHeaderListItem(weekday, context));
        }
        return items;
    }
}
