/*
 * Shows a single-choice dialog of reminder offsets for one entry, with the current offset
 * preselected. A pick goes to ReminderChoiceListener, which edits the static entry in place. Done
 * goes to ReminderDoneListener, which stores the entry and calls the static callback. The options
 * are kept in choices so the listener can turn a clicked position back into minutes.
 */
package net.sylenix.campus.android.views.activities.notificationSettings.advanced;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import java.util.List;

import net.sylenix.campus.R;
import net.sylenix.campus.core.model.reminder.ReminderEntry;
import net.sylenix.campus.core.model.reminder.ReminderOption;
import net.sylenix.campus.core.model.reminder.ReminderType;
import net.sylenix.campus.reminders.ReminderFactory;

/**
 * The entry and callback live in static fields. An instance made through the no-arg constructor
 * still sees the last values, so only one dialog's state exists at a time. After the process was
 * killed, onCreateDialog rebuilds them from the saved state.
 */
@SuppressLint("ValidFragment")
public class ReminderChoiceDialogFragment extends android.support.v4.app.DialogFragment {

    static ReminderEntry currentSetting;
    static ReminderChangeCallback changeCallback;

    /**
     * Filled in onCreateDialog. Its positions match the positions the listener receives.
     */
    List choices;

    public ReminderChoiceDialogFragment() {
    }

    public ReminderChoiceDialogFragment(ReminderEntry setting, ReminderChangeCallback callback) {
        ReminderChoiceDialogFragment.currentSetting = setting;
        ReminderChoiceDialogFragment.changeCallback = callback;
    }

    private List buildChoices() {
        List options = ReminderFactory.buildReminders(currentSetting.type);
        // Only the all-day type gets a never option at position 0, which moves every factory
        // option down by one. The listener turns that position into disabling the entry instead of
        // storing its 0 minutes.
        if (currentSetting.type == ReminderType.AllDay) {
            options.add(0, new ReminderOption(0, getString(R.string.never)));
        }
        return options;
    }

    private CharSequence[] buildChoiceLabels() {
        CharSequence[] labels = new CharSequence[choices.size()];
        for (int i = 0; i < choices.size(); i++) {
            ReminderOption option = (ReminderOption)choices.get(i);
            labels[i] = option.label;
        }
        return labels;
    }

    /**
     * Must return the position of the current offset within choices, because the dialog marks that
     * position as checked. A disabled all-day entry maps to the never option at 0. Otherwise the
     * stored minutes are matched case by case: for example, 30 gives 3, and both 5 and 420 give 1.
     * An unmatched value gives -1, which leaves no item checked.
     */
    private int selectedChoiceIndex() {
        boolean disabledAllDay = currentSetting.type == ReminderType.AllDay && !currentSetting.enabled;
        if (disabledAllDay) {
            return 0;
        }

        switch (currentSetting.minutesBefore) {
            case -1020: return 4;
            case -720: return 3;
            case -540: return 2;
            case 0: return 0;
            case 5: case 420: return 1;
            case 15: return 2;
            case 30: return 3;
            case 45: return 4;
            case 60: return 5;
            case 90: return 6;
        }

        return -1;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreateDialog.
        outState.putString("type", currentSetting.type.name());
        outState.putBoolean("enabled", currentSetting.enabled);
        outState.putInt("minutesBefore", currentSetting.minutesBefore);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (currentSetting == null) {
            currentSetting = new ReminderEntry();
            currentSetting.type = ReminderType.valueOf(savedInstanceState.getString("type"));
            currentSetting.enabled = savedInstanceState.getBoolean("enabled");
            currentSetting.minutesBefore = savedInstanceState.getInt("minutesBefore");
            // After a rebuild the callback is always a new ReminderRefreshCallback.
            changeCallback = new ReminderRefreshCallback();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.notify_me);

        // Must be set before buildChoiceLabels, which reads it.
        choices = buildChoices();

        builder.setSingleChoiceItems(buildChoiceLabels(), selectedChoiceIndex(), new ReminderChoiceListener(this));
        builder.setPositiveButton(R.string.done, new ReminderDoneListener(this));
        return builder.create();
    }
}
