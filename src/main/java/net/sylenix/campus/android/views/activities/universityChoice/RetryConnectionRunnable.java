/*
 * Reruns the connectivity check of the university choice screen; scheduleRetry posts it with a
 * one-second delay.
 */
package net.sylenix.campus.android.views.activities.universityChoice;

class RetryConnectionRunnable implements Runnable {
    final UniversityChoiceActivity activity;

    RetryConnectionRunnable(UniversityChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.checkConnection();
    }
}
