/*
 * Handles taps on the hour list of CreateEventTimeActivity. It writes the chosen hour straight
 * into the activity's fields and then either finishes the screen or highlights the tapped row. The
 * highlighted row is tracked in the activity's selectedHourView, so a later tap can undo it.
 */
package net.sylenix.campus.android.views.activities.addEvent;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.sylenix.campus.R;

class TimeSlotClickListener implements AdapterView.OnItemClickListener {
    final CreateEventTimeActivity activity;

    TimeSlotClickListener(CreateEventTimeActivity activity) {
        this.activity = activity;
    }

    /**
     * Restores a transparent background and black text on the old row; the field is null before
     * the first hour tap.
     */
    private void clearPreviousSelection() {
        if (activity.selectedHourView != null) {
            activity.selectedHourView
                    .setBackgroundColor(activity.getResources().getColor(
                            android.R.color.transparent));
            ((TextView) activity.selectedHourView
                    .findViewById(R.id.create_event_hour_list_item_text_view))
                    .setTextColor(activity.getResources().getColor(
                            android.R.color.black));
        }
    }

    private void selectHourView(View v) {
        this.clearPreviousSelection();
        highlightHourView(v);
        activity.selectedHourView = (RelativeLayout) v;
    }

    private void highlightHourView(View v) {
        v.setBackgroundColor(activity.getResources().getColor(
                R.color.campus_blue_a));

        TextView slotText = (TextView) v
                .findViewById(R.id.create_event_hour_list_item_text_view);
        slotText.setTextColor(activity.getResources().getColor(
                android.R.color.white));
    }

    /**
     * minutesFirst is computed before startHour changes, and position is the hour because the list
     * holds hours 0 to 23 in order. Example: minute 45 tapped first from (-1, -1), then row 8,
     * finishes with 8:45. With an existing 9:15, tapping row 10 only highlights, because startHour
     * was not -1.
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position,
            long id) {
        final boolean minutesFirst = activity.startHour == -1 && activity.startMinute >= 0;
        activity.startHour = position;
        activity.allDay = false;

        if (minutesFirst) {
            activity.finishWithResult();
        } else {
            this.selectHourView(view);
            activity.supportInvalidateOptionsMenu();
        }
    }
}
