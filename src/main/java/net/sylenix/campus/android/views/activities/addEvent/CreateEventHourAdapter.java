/*
 * Lists hour labels for CreateEventTimeActivity, one row per string in hours, and highlights the
 * row at selectedIndex. Each row view is inflated once and then reused, with its TextView kept as
 * the view's tag so recycled rows can skip findViewById. The highlighted row's view is also handed
 * back to the activity through selectedHourView.
 */
package net.sylenix.campus.android.views.activities.addEvent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.sylenix.campus.R;

class CreateEventHourAdapter extends ArrayAdapter {
    private final CreateEventTimeActivity activity;
    private final List hours;
    /**
     * Final, so changing which row is highlighted needs a new adapter.
     */
    private final int selectedIndex;

    CreateEventHourAdapter(CreateEventTimeActivity activity, List hours, int selectedIndex) {
        super(activity, R.layout.list_item_create_event_hour, hours);
        this.activity = activity;
        this.hours = hours;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        TextView textView;

        if (view == null) {
            view = activity.getLayoutInflater()
                    .inflate(R.layout.list_item_create_event_hour, parent, false);
            textView = (TextView)view.findViewById(R.id.create_event_hour_list_item_text_view);
            view.setTag(textView);
        } else {
            textView = (TextView)view.getTag();
        }

        // Each element of hours must be a CharSequence, because of this cast.
        textView.setText((CharSequence) hours.get(position));

        // Both branches set colors because a recycled view may still carry another position's
        // style; for example, the selected row's view reused at another position is reset to
        // transparent with black text.
        if (position == selectedIndex) {
            view.setBackgroundColor(activity.getResources().getColor(R.color.campus_blue_a));
            textView.setTextColor(activity.getResources().getColor(android.R.color.white));
            // The layout's root must be a RelativeLayout for this cast.
            activity.selectedHourView = (RelativeLayout)view;
        } else {
            view.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
            textView.setTextColor(activity.getResources().getColor(android.R.color.black));
        }

        view.setTag(textView);

        return view;
    }
}
