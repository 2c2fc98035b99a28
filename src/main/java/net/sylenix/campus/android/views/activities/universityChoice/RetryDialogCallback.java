/*
 * Routes a dialog's events to the university-choice activity: the positive button and dismissal
 * both call scheduleRetry, while neutral and negative do nothing.
 */
package net.sylenix.campus.android.views.activities.universityChoice;

import net.sylenix.campus.android.views.components.dialogs.DialogCallback;

/**
 * Connection-error dialog: Retry and any other close both check the connection again.
 */
class RetryDialogCallback implements DialogCallback {
    /**
     * Only scheduleRetry is called on it.
     */
    final UniversityChoiceActivity activity;

    RetryDialogCallback(UniversityChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick() {
        activity.scheduleRetry();
    }

    @Override
    public void onNeutralClick() {
    }

    @Override
    public void onNegativeClick() {
    }

    @Override
    public void onDismissed() {
        activity.scheduleRetry();
    }
}
