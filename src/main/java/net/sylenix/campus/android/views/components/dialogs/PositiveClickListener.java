/*
 * Handles a ConfirmDialogFragment's positive button: it reports onPositiveClick to the fragment's
 * callback, if there is one, then marks a button as pressed and dismisses the fragment.
 */
package net.sylenix.campus.android.views.components.dialogs;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener {

	final ConfirmDialogFragment dialog;

	PositiveClickListener(ConfirmDialogFragment dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		if (dialog.callback != null) {
			dialog.callback.onPositiveClick();
		}
		// Set before dismiss() so onDismiss sees it and skips onDismissed.
		dialog.buttonPressed = true;
		dialog.dismiss();
	}
}
