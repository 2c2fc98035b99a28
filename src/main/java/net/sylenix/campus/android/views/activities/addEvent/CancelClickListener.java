/*
 * Closes the event editor when the cancel button is tapped, without calling setResult, so the
 * caller receives RESULT_CANCELED by default.
 */
package net.sylenix.campus.android.views.activities.addEvent;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final CreateEventMainActivity activity;

    CancelClickListener(CreateEventMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
