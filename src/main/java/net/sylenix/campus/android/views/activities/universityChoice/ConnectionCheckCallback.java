/*
 * Handles the connectivity check on the university choice screen. If the device is connected and
 * the screen is still resumed, the university list is loaded. Otherwise, and on error, showError
 * is called, and it does nothing when the activity is not resumed.
 */
package net.sylenix.campus.android.views.activities.universityChoice;

import net.sylenix.campus.core.model.Callback;

class ConnectionCheckCallback implements Callback {
    final UniversityChoiceActivity activity;

    ConnectionCheckCallback(UniversityChoiceActivity activity) {
        this.activity = activity;
    }

    public void onConnectionChecked(Boolean connected) {
        if (connected && activity.resumed) {
            activity.loadUniversityList();
        }
        else {
            activity.showError(null);
        }
    }

    @Override
    public void onError(Object e) {
        activity.showError(e.toString());
    }

    @Override
    public void onSuccess(Object o) {
        onConnectionChecked((Boolean) o);
    }
}
