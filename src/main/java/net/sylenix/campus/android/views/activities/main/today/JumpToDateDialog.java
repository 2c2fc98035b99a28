/*
 * A DatePickerDialog whose onStop has an empty body, so the base dialog's stop handling is
 * skipped; the pager fragment reference is only stored.
 */
package net.sylenix.campus.android.views.activities.main.today;

import android.app.DatePickerDialog;
import android.content.Context;

class JumpToDateDialog extends DatePickerDialog {
    final TodayPagerFragment fragment;

    JumpToDateDialog(TodayPagerFragment fragment, Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        super(context, callBack, year, monthOfYear, dayOfMonth);
        this.fragment = fragment;
    }

    @Override
    protected void onStop() {
        // Deliberately does not call super.onStop().
    }
}
