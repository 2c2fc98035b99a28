/*
 * One day cell in the dates grid that tracks whether its date is in the activity's repeatDates and
 * toggles it on click. The constructor works out the starting state from repeatDates. createView
 * builds and stores the view and both text views, and updateAppearance paints them from selected
 * and the DayInfo flags. createView must run before any click, since onItemClicked styles the
 * stored view. A click changes repeatDates in place and never lets it become empty: removing the
 * last date puts back the activity's original date and rebuilds the whole grid.
 */
package net.sylenix.campus.android.views.activities.addEvent.dates;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

import net.sylenix.campus.R;
import net.sylenix.campus.android.views.components.lists.ListItem;
import net.sylenix.campus.core.datetime.DateUtils;
import net.sylenix.campus.sync.calendar.DayInfo;

class DayGridItem implements ListItem {

    private CreateEventDatesActivity activity;
    /**
     * Set only by createView; the style methods write to it, so they need createView to have run
     * first.
     */
    private View view;
    private DayInfo day;
    private TextView topTextView;
    private TextView bottomTextView;
    /**
     * Tracks whether repeatDates holds a date matching day.date under DateUtils.isSameDay.
     */
    private boolean selected;

    DayGridItem(DayInfo day, CreateEventDatesActivity activity)  {
        this.day = day;
        this.activity = activity;
        selected = isAlreadySelected(day, activity);
    }

    /**
     * Months are zero-based here: 0 gives "Jan" and 11 gives "Dec", and any other value gives
     * null.
     */
    private String monthName(int month) {
        switch (month) {
            case 0: return "Jan";
            case 1: return "Feb";
            case 2: return "Mar";
            case 3: return "Apr";
            case 4: return "May";
            case 5: return "Jun";
            case 6: return "Jul";
            case 7: return "Aug";
            case 8: return "Sep";
            case 9: return "Oct";
            case 10: return "Nov";
            case 11: return "Dec";
            default: return null;
        }
    }

    /**
     * Returns true on the first match found by DateUtils.isSameDay; an empty list gives false.
     */
    private boolean isAlreadySelected(DayInfo day, CreateEventDatesActivity activity) {
        for (Date repeatDate : (List<Date>) activity.repeatDates) {
            if (DateUtils.isSameDay(repeatDate, day.date)) return true;
        }
        return false;
    }

    private void updateAppearance() {
        if (selected) applySelectedStyle();
        else applyUnselectedStyle();
    }

    private void applySelectedStyle() {
        int background = activity.getResources().getColor(R.color.date_grid_selected_background);
        view.setBackgroundColor(background);
        int textColor = activity.getResources().getColor(R.color.date_grid_selected_text);
        topTextView.setTextColor(textColor);
        bottomTextView.setTextColor(textColor);

    }

    /**
     * Unselected cells get the alternate background in months where day.evenMonth is set and white
     * in the others, and weekend days get grey text instead of black.
     */
    private void applyUnselectedStyle() {
        int backgroundRes = day.evenMonth ?
            R.color.date_grid_alternate_month_background : android.R.color.white;
        int backgroundColor = activity.getResources().getColor(backgroundRes);
        view.setBackgroundColor(backgroundColor);

        int textColorRes = day.weekend ?
            R.color.text_grey : R.color.text_black;
        int textColor = activity.getResources().getColor(textColorRes);
        topTextView.setTextColor(textColor);
        bottomTextView.setTextColor(textColor);
    }

    @Override
    public View createView(View recycledView, ViewGroup parent) {
        // Each call inflates a new view and replaces the stored one, so later style changes go to
        // the view created last.
        view = View.inflate(activity, R.layout.list_item_dates_grid_day, null);
        int height = activity.getResources().getDimensionPixelSize(R.dimen.grid_item_height);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));

        topTextView = (TextView)view.findViewById(R.id.line1);
        bottomTextView = (TextView)view.findViewById(R.id.line2);
        // The bottom line always shows the day of the month. The top line is set only for today or
        // for the first of a month, and today wins when both hold: a first of March that is today
        // shows the today string, not "Mar".
        bottomTextView.setText(String.valueOf(day.dayOfMonth));

        if (day.today) {
            topTextView.setVisibility(View.VISIBLE);
            topTextView.setText(activity.getString(R.string.today));
        } else if (day.dayOfMonth == 1) {
            topTextView.setVisibility(View.VISIBLE);
            topTextView.setText(monthName(day.month));
        }

        updateAppearance();

        return view;
    }

    @Override
    public void onItemClicked() {
        // Removes the first entry that matches this day, then breaks, so the for-each loop does
        // not carry on over the changed list.
        if (selected) {
            for (Date repeatDate : (List<Date>) activity.repeatDates) {
                if (DateUtils.isSameDay(repeatDate, day.date)) {
                    activity.repeatDates.remove(repeatDate);
                    // For example, if repeatDates held only this day, it becomes [activity.date]
                    // and refreshDatesGrid builds new items, so the original date's cell shows as
                    // selected again.
                    if (activity.repeatDates.isEmpty()) {
                        /* never leave the selection empty: fall back to the original date */
                        activity.repeatDates.add(activity.date);
                        activity.refreshDatesGrid();
                    }
                    break;
                }
            }
        } else {
            activity.repeatDates.add(day.date);
        }
        // Flipped after the list changes, so updateAppearance paints the new state.
        selected = !selected;
        updateAppearance();
    }
}
