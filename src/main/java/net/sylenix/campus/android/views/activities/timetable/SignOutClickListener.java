/*
 * Click listener for the sign-out button: it builds a confirmation dialog with the sign-out
 * question and message, a Sign out and a Cancel button, and passes the callback that receives the
 * user's choice.
 */
package net.sylenix.campus.android.views.activities.timetable;

import android.view.View;

import net.sylenix.campus.R;
import net.sylenix.campus.android.views.components.dialogs.ConfirmDialogFragment;
import net.sylenix.campus.android.views.components.dialogs.DialogCallback;

class SignOutClickListener implements View.OnClickListener {
    final TimetableAccountActivity activity;
    final DialogCallback callback;

    SignOutClickListener(TimetableAccountActivity activity, DialogCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // The returned dialog instance isn't kept; the callback and activity passed in carry the
        // outcome.
        ConfirmDialogFragment.newInstance(
            activity.getString(R.string.sign_out_question),
            activity.getString(R.string.sign_out_message),
            activity.getString(R.string.sign_out), activity.getString(R.string.cancel),
            callback, activity
        );
    }
}
