/*
 * Handles the OK and Cancel buttons of EventActionDialogFragment. OK reads the choice index that
 * ChoiceClickListener stored in the dialog and calls the matching EventActionListener method,
 * using isDeleteMode to choose between delete and edit. Cancel dismisses the dialog.
 */
package net.sylenix.campus.android.views.activities.eventDetails;

import android.content.DialogInterface;

class ActionClickListener implements DialogInterface.OnClickListener {
    final EventActionDialogFragment dialog;

    ActionClickListener(EventActionDialogFragment dialog) {
        this.dialog = dialog;
    }

    private void performChoice() {
        // Index 0 is the single event, 1 the series and 2 the timetable update, matching
        // buildChoices; -1 (nothing picked) matches no case and does nothing.
        switch (dialog.selectedChoice) {
            case 0 :
                if (dialog.isDeleteMode) dialog.listener.deleteSingleEvent();
                else dialog.listener.editSingleEvent();
                break;
            case 1 :
                if (dialog.isDeleteMode) dialog.listener.deleteEventSeries();
                else dialog.listener.editEventSeries();
                break;
            case 2 :
                dialog.listener.updateTimetable();
                break;
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int buttonPressed) {
        switch (buttonPressed) {
            case DialogInterface.BUTTON_POSITIVE :
                performChoice();
                break;
            case DialogInterface.BUTTON_NEGATIVE :
                dialogInterface.dismiss();
                break;
        }
    }
}
