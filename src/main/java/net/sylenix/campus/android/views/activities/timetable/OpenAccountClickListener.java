/*
 * Opens the timetable account screen when the view on the settings screen is clicked.
 */
package net.sylenix.campus.android.views.activities.timetable;

import android.content.Intent;
import android.view.View;

class OpenAccountClickListener implements View.OnClickListener {
    final TimetableSettingsActivity activity;

    OpenAccountClickListener(TimetableSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, TimetableAccountActivity.class);
        // Started for a result with request code 0, so the outcome is delivered back to the
        // settings activity when the account screen closes.
        activity.startActivityForResult(intent, 0);
    }
}
