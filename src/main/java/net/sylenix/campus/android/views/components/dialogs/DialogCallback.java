package net.sylenix.campus.android.views.components.dialogs;

/**
 * A button click reports only its own method, never also onDismissed.
 */
public interface DialogCallback {
	void onPositiveClick();

	void onNeutralClick();

	void onNegativeClick();

	/**
	 * Called when the dialog is dismissed in any other way than pressing a button (e.g. touching outside of the
	 * dialog or pressing the hardware back button)
	 */
	void onDismissed();
}
