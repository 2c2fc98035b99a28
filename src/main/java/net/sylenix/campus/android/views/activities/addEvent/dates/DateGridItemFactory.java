/*
 * Flattens weeks into one grid item list: for each week, a week-number cell is followed by one
 * cell per entry in week.days.
 */
package net.sylenix.campus.android.views.activities.addEvent.dates;

import java.util.ArrayList;
import java.util.List;

import net.sylenix.campus.android.views.components.lists.ListItem;
import net.sylenix.campus.sync.calendar.DayInfo;
import net.sylenix.campus.sync.calendar.WeekInfo;

class DateGridItemFactory {

    /**
     * An empty weeks list gives an empty list; items keep week order, with each week-number cell
     * directly before its days.
     */
    static List<ListItem> buildItems(List<WeekInfo> weeks, CreateEventDatesActivity activity) {
        List<ListItem> items = new ArrayList<ListItem>();
        for (WeekInfo week : weeks) {
            DateListItem weekItem = new DateListItem(week, activity);
            items.add(weekItem);

            for (DayInfo day : (List<DayInfo>) week.days)  {
                items.add(new DayGridItem(day, activity));
            }
        }
        return items;
    }
}
