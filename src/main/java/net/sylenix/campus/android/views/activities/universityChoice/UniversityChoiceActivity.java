/*
 * First-run screen where the user picks a university. After creation it marks reminders as
 * rescheduled, sends a screen message, hides the action bar, sets the layout and checks
 * connectivity. A successful check loads the university list, and failures show a retry dialog.
 * Any screen started for a result that returns RESULT_OK closes this activity.
 */
package net.sylenix.campus.android.views.activities.universityChoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import net.sylenix.campus.R;
import net.sylenix.campus.android.sync.ConnectivityCheckTask;
import net.sylenix.campus.android.sync.ReminderScheduler;
import net.sylenix.campus.android.views.components.CampusActivity;
import net.sylenix.campus.android.views.components.dialogs.ConfirmDialogFragment;
import net.sylenix.campus.sync.notify.MessageSender;
import net.sylenix.campus.university.UniversitySyncer;

/**
 * Activity for selecting your university
 */
public class UniversityChoiceActivity extends CampusActivity {
    /**
     * Only one error dialog is kept; showing a new one dismisses the previous one first.
     */
    private ConfirmDialogFragment dialog;

    void showError(String message) {
        // Errors that arrive while the screen is not resumed are dropped, so no dialog is shown on
        // a paused screen.
        if (resumed) {
            RetryDialogCallback callback = new RetryDialogCallback(this);
            if (dialog != null) dialog.dismiss();
            dialog = ConfirmDialogFragment.newInstance(getString(R.string.unable_to_connect), message,
                    getString(R.string.retry), null, callback, this);
        }
    }

    private void setupSdkCompat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        }
    }

    final void checkConnection() {
        new ConnectivityCheckTask().execute(new ConnectionCheckCallback(this));
    }

    final void loadUniversityList() {
        UniversitySyncer.loadUniversities(new UniversityListCallback(this));
    }

    final void scheduleRetry() {
        // A Handler created with no arguments posts to the calling thread's looper, so the check
        // reruns on that thread after 1000 ms.
        new Handler().postDelayed(new RetryConnectionRunnable(this), 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is checked but the request code is not. A list item starts the timetable
        // login with request code 1, and its RESULT_OK closes this screen.
        if (resultCode == Activity.RESULT_OK) finish();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ReminderScheduler.markRemindersRescheduled();
        MessageSender.send("Select University");
        getSupportActionBar().hide();
        setupSdkCompat();
        setContentView(R.layout.activity_university_choice);
        // Runs after setContentView, because the list callback later looks up views of this
        // layout.
        checkConnection();
    }
}
