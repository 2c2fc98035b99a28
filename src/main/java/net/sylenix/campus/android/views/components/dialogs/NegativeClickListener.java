/*
 * Handles a ConfirmDialogFragment's negative button: it reports onNegativeClick to the fragment's
 * callback, if there is one, then marks a button as pressed and dismisses the fragment.
 */
package net.sylenix.campus.android.views.components.dialogs;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener {

	final ConfirmDialogFragment dialog;

	NegativeClickListener(ConfirmDialogFragment dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		if (dialog.callback != null) {
			dialog.callback.onNegativeClick();
		}
		// Set before dismiss() so onDismiss sees it and skips onDismissed.
		dialog.buttonPressed = true;
		dialog.dismiss();
	}
}
