/*
 * Handles a ConfirmDialogFragment's neutral button: it passes onNeutralClick to the fragment's
 * callback when one is set, then records that a button was pressed and dismisses the fragment.
 */
package net.sylenix.campus.android.views.components.dialogs;

import android.content.DialogInterface;

class NeutralClickListener implements DialogInterface.OnClickListener {

	final ConfirmDialogFragment dialog;

	NeutralClickListener(ConfirmDialogFragment dialog) {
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
