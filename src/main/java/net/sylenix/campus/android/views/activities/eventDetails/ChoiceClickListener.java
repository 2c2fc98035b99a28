/*
 * Records the tapped row index in the dialog's selectedChoice, which ActionClickListener reads
 * when OK is pressed; a tap alone does not act.
 */
package net.sylenix.campus.android.views.activities.eventDetails;

import android.content.DialogInterface;

class ChoiceClickListener implements DialogInterface.OnClickListener {
    final EventActionDialogFragment dialog;

    ChoiceClickListener(EventActionDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.selectedChoice = which;
    }
}
