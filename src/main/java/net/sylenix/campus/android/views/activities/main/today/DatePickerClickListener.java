/*
 * Forwards any click on the view it is set on to the owning pager fragment's date picker.
 */
package net.sylenix.campus.android.views.activities.main.today;

import android.view.View;

class DatePickerClickListener implements View.OnClickListener {
    final TodayPagerFragment fragment;

    DatePickerClickListener(TodayPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showDatePicker();
    }
}
