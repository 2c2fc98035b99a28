/*
 * Alert dialog fragment that the static factories build from texts and a DialogCallback, then add
 * to the owner activity only while its resumed flag is set. onCreateDialog shows a single OK
 * button when no positive text was given; otherwise it adds each button whose text is non-null.
 * Each button's listener calls the matching callback method, sets buttonPressed and dismisses.
 * onDismiss then reports onDismissed only if that flag is still false, so touching outside the
 * dialog or going back reports a dismissal instead of a click.
 */
package net.sylenix.campus.android.views.components.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import net.sylenix.campus.R;
import net.sylenix.campus.android.views.components.CampusActivity;

@SuppressLint("ValidFragment")
public class ConfirmDialogFragment extends DialogFragment {

	/**
	 * Package-visible so the click listeners can reach it; when null, clicks and dismissal report
	 * nothing.
	 */
	DialogCallback callback;

	private String title;
	private String message;
	private String positiveText;
	private String neutralText;
	private String negativeText;
	private boolean cancelable = true;
	boolean buttonPressed;

	/**
	 * Needed by the framework to recreate the fragment; an instance made this way has null texts
	 * and a null callback.
	 */
	public ConfirmDialogFragment() {
	}

	private ConfirmDialogFragment(String title, String message, String positiveText, String negativeText, DialogCallback callback) {
		this.title = title;
		this.message = message;
		this.positiveText = positiveText;
		this.negativeText = negativeText;
		this.callback = callback;
	}

	/**
	 * positiveText stays null here, so onCreateDialog shows a single OK button.
	 */
	private ConfirmDialogFragment(String title, String message, DialogCallback callback) {
		this.title = title;
		this.message = message;
		this.positiveText = null;
		this.negativeText = null;
		this.callback = callback;
	}

	public static ConfirmDialogFragment newInstance(String title, String message, String positiveText, String negativeText, DialogCallback callback, CampusActivity owner) {
		ConfirmDialogFragment dialog = new ConfirmDialogFragment(title, message, positiveText, negativeText, callback);
		showIfResumed(dialog, owner);
		return dialog;
	}

	public static ConfirmDialogFragment newInstance(String title, String message, DialogCallback callback, CampusActivity owner) {
		ConfirmDialogFragment dialog = new ConfirmDialogFragment(title, message, callback);
		showIfResumed(dialog, owner);
		return dialog;
	}

	private void addOkButton(AlertDialog.Builder builder) {
		builder.setNeutralButton(R.string.ok, new OkClickListener(this));
	}

	/**
	 * With a null owner, or one that is not resumed, the factory still returns the dialog but it
	 * is never shown. commitAllowingStateLoss avoids the exception a plain commit throws after
	 * state has been saved.
	 */
	private static void showIfResumed(ConfirmDialogFragment dialog, CampusActivity owner) {
		if (owner != null && owner.resumed) {
			owner.getSupportFragmentManager().beginTransaction().add(dialog, null).commitAllowingStateLoss();
		}
	}

	private void addButtons(AlertDialog.Builder builder) {
		if (positiveText != null) {
			builder.setPositiveButton(positiveText, new PositiveClickListener(this));
		}
		if (neutralText != null) {
			builder.setNeutralButton(neutralText, new NeutralClickListener(this));
		}
		if (negativeText != null) {
			builder.setNegativeButton(negativeText, new NegativeClickListener(this));
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(title);
		builder.setMessage(message);

		// A positive text with a null negative text yields a dialog with only the positive button.
		if (positiveText == null) {
			addOkButton(builder);
		} else {
			addButtons(builder);
		}

		// Create the AlertDialog object and return it
		AlertDialog dialog = builder.create();
		if (!cancelable) {
			dialog.setCanceledOnTouchOutside(false);
		}
		return dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		if (cancelable) {
			super.onDismiss(dialogInterface);
			if (!buttonPressed && callback != null) {
				callback.onDismissed();
			}
		}
	}
}
