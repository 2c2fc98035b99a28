/*
 * The first cell of each week row in the dates grid. It shows the week number for term-time weeks
 * and ignores clicks. It takes its height from grid_item_height, the same dimension the day cells
 * use, so a row's cells line up.
 */
package net.sylenix.campus.android.views.activities.addEvent.dates;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import net.sylenix.campus.R;
import net.sylenix.campus.android.views.components.lists.ListItem;
import net.sylenix.campus.sync.calendar.WeekInfo;

public class DateListItem implements ListItem {
    private WeekInfo week;
    private Context context;

    /**
     * The context is used both for inflating the layout and for reading resources.
     */
    DateListItem(WeekInfo week, Context context) {
        this.week = week;
        this.context = context;
    }

    @Override
    public View createView(View recycledView, ViewGroup parent) {
        View view = View.inflate(context, R.layout.list_item_dates_grid_week_number, null);
        int height = context.getResources().getDimensionPixelSize(R.dimen.grid_item_height);
        // AbsListView.LayoutParams are used because the cell sits in a GridView and was inflated
        // without a parent.
        view.setLayoutParams(new AbsListView.LayoutParams(
            AbsListView.LayoutParams.MATCH_PARENT, height
        ));
        // The label is set only for term-time weeks. For example, weekId 5 shows "Wk" above "5".
        // Other weeks keep the layout's default text.
        if (week.termTime) {
            ((TextView)view.findViewById(R.id.line1)).setText("Wk");
            String weekText = String.valueOf(week.weekId);
            ((TextView)view.findViewById(R.id.line2)).setText(weekText);
        }
        return view;
    }

    /**
     * Week cells ignore clicks, so DateItemClickListener does nothing for them.
     */
    @Override
    public void onItemClicked() {
    }
}
