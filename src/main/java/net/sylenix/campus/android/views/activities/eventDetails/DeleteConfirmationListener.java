package net.sylenix.campus.android.views.activities.eventDetails;

import net.sylenix.campus.android.views.components.dialogs.DialogCallback;

/**
 * Delete confirmation for an event that is not part of a series: only the positive button
 * deletes it.
 */
class DeleteConfirmationListener implements DialogCallback {
    final EventDetailActivity activity;

    DeleteConfirmationListener(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick() {
        activity.deleteSingleEvent();
    }

    @Override
    public void onNeutralClick() {
    }

    @Override
    public void onNegativeClick() {
    }

    @Override
    public void onDismissed() {
    }
}
