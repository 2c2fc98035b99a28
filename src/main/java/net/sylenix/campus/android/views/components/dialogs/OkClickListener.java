/*
 * Handles the single OK button, which sits in the neutral slot: it reports the press through the
 * callback's onNeutralClick, then records that a button was pressed and dismisses.
 */
package net.sylenix.campus.android.views.components.dialogs;

import android.content.DialogInterface;

class OkClickListener implements DialogInterface.OnClickListener {

	final ConfirmDialogFragment dialog;

	OkClickListener(ConfirmDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		if (dialog.callback != null) {
			dialog.callback.onNeutralClick();
		}
		// Set before dismiss() so onDismiss sees it and skips onDismissed.
		dialog.buttonPressed = true;
		dialog.dismiss();
	}
}
