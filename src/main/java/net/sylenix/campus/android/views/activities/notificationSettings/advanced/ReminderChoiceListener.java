/*
 * Records a pick in the dialog by editing the shared current entry in place. Nothing is stored
 * until Done.
 */
package net.sylenix.campus.android.views.activities.notificationSettings.advanced;

import android.content.DialogInterface;

import net.sylenix.campus.core.model.reminder.ReminderOption;
import net.sylenix.campus.core.model.reminder.ReminderType;

class ReminderChoiceListener implements DialogInterface.OnClickListener {
    final ReminderChoiceDialogFragment fragment;

    ReminderChoiceListener(ReminderChoiceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // For the all-day type, position 0 is the never option: only enabled is cleared, and
        // minutesBefore keeps its earlier value. Any other pick enables the entry and takes the
        // minutes of the option at that position.
        boolean disabledAllDay = ReminderChoiceDialogFragment.currentSetting.type == ReminderType.AllDay && which == 0;
        if (disabledAllDay) {
            ReminderChoiceDialogFragment.currentSetting.enabled = false;
        }
        else {
            ReminderChoiceDialogFragment.currentSetting.enabled = true;
            ReminderChoiceDialogFragment.currentSetting.minutesBefore = ((ReminderOption)fragment.choices.get(which)).minutes;
        }
    }
}
