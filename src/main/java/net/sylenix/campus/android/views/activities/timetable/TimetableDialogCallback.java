/*
 * Reacts to the dialog raised when a timetable download fails. The neutral button and dismissal
 * both call the interface's import-success path, so the flow moves on even after the error. The
 * positive and negative buttons do nothing.
 */
package net.sylenix.campus.android.views.activities.timetable;

import net.sylenix.campus.android.views.components.dialogs.DialogCallback;

class TimetableDialogCallback implements DialogCallback {
    final TimetableJavaScriptInterface jsInterface;

    TimetableDialogCallback(TimetableJavaScriptInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public void onPositiveClick() {
    }

    @Override
    public void onNeutralClick() {
        jsInterface.onImportSuccess();
    }

    @Override
    public void onNegativeClick() {
    }

    @Override
    public void onDismissed() {
        jsInterface.onImportSuccess();
    }
}
