/*
 * Saves the event when Done is tapped. It builds the event through the editor, shows the saved
 * toast and broadcasts a today-page change, then finishes with RESULT_OK and the event's id under
 * "id".
 */
package net.sylenix.campus.android.views.activities.addEvent;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import net.sylenix.campus.android.urls.BroadcastSender;
import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.coreImplementation.entities.AndroidEvent;

class DoneClickListener implements View.OnClickListener {
    final CreateEventMainActivity activity;

    DoneClickListener(CreateEventMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Booking event = activity.buildEvent();
        activity.showSavedToast();
        BroadcastSender.sendTodayPageChange(activity);

        Intent result = new Intent();
        // The cast requires buildEvent to return an AndroidEvent; any other Booking type throws
        // ClassCastException here, after the toast and the broadcast have already happened.
        AndroidEvent androidEvent = (AndroidEvent) event;
        result.putExtra("id", androidEvent.getEventId());
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
