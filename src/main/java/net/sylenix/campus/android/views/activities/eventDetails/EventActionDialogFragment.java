/*
 * Asks whether an edit or delete applies to one event or to the whole series, with a third choice
 * to update the timetable when hasTimetable is set. Tapping a row only stores its index through
 * ChoiceClickListener; the OK button, handled by ActionClickListener, then calls the listener. The
 * mode, the timetable flag and the current choice are saved in onSaveInstanceState, so a rebuilt
 * dialog shows the same rows and selection.
 */
package net.sylenix.campus.android.views.activities.eventDetails;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import net.sylenix.campus.R;

/**
 * Fields are set by the three-argument constructor. When the system rebuilds the dialog through
 * the no-argument constructor, onCreateDialog takes them back from the saved state and the hosting activity.
 */
@SuppressLint("ValidFragment")
public class EventActionDialogFragment extends android.support.v4.app.DialogFragment {

    /**
     * -1 means no row is checked; setSingleChoiceItems then shows none selected, and
     * ActionClickListener ignores it.
     */
    int selectedChoice = -1;
    /**
     * Not saved in the bundle; after a rebuild it is taken from the hosting activity, which must
     * therefore implement EventActionListener.
     */
    EventActionListener listener;
    boolean isDeleteMode;
    private boolean hasTimetable;
    /**
     * One instance serves both buttons and tells them apart by the button code.
     */
    private final DialogInterface.OnClickListener buttonListener = new ActionClickListener(this);

    @SuppressWarnings("unused")
    public EventActionDialogFragment() {}

    public EventActionDialogFragment(EventActionListener listener, boolean isDeleteMode, boolean hasTimetable) {
        super();
        this.listener = listener;
        this.isDeleteMode = isDeleteMode;
        this.hasTimetable = hasTimetable;
    }

    /**
     * For example, delete mode with a timetable gives three rows: delete single, delete series,
     * update timetable; without a timetable only the first two are shown.
     */
    private CharSequence[] buildChoices() {
        int numItems = hasTimetable ? 3 : 2;
        CharSequence[] choices = new CharSequence[numItems];
        choices[0] = this.getString(isDeleteMode ? R.string.delete_single_event : R.string.edit_single_event);
        choices[1] = this.getString(isDeleteMode ? R.string.delete_event_series : R.string.edit_event_series);
        if (hasTimetable) choices[2] = this.getString(R.string.update_timetable);
        return choices;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isDeleteMode", isDeleteMode);
        outState.putBoolean("hasTimetable", hasTimetable);
        outState.putInt("selectedChoice", selectedChoice);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Rebuilt after a configuration change: EventDetailActivity, which shows this dialog,
            // is the listener.
            listener = (EventActionListener) this.getActivity();
            isDeleteMode = savedInstanceState.getBoolean("isDeleteMode");
            hasTimetable = savedInstanceState.getBoolean("hasTimetable");
            selectedChoice = savedInstanceState.getInt("selectedChoice");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setTitle(isDeleteMode ? R.string.delete_event : R.string.edit_event);
        // The checked row comes from selectedChoice, so a restored choice shows as checked again.
        builder.setSingleChoiceItems(buildChoices(), selectedChoice, new ChoiceClickListener(this));
        builder.setPositiveButton(R.string.ok, buttonListener);
        builder.setNegativeButton(R.string.cancel, buttonListener);
        return builder.create();
    }
}
