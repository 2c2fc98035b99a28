/*
 * Finishes the dialog: it saves the edited entry, reschedules reminders, closes the dialog and
 * notifies the callback.
 */
package net.sylenix.campus.android.views.activities.notificationSettings.advanced;

import android.content.DialogInterface;

import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.logic.SettingsStore;

class ReminderDoneListener implements DialogInterface.OnClickListener {
    final ReminderChoiceDialogFragment fragment;

    ReminderDoneListener(ReminderChoiceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SettingsStore.saveReminder(ReminderChoiceDialogFragment.currentSetting);
        ComponentHolder.getComponent().getReminderScheduler().rescheduleReminders();
        dialog.dismiss();
        // Called last, after the save. The usual callback rebuilds the list from newly loaded
        // settings, not from the edited entry.
        ReminderChoiceDialogFragment.changeCallback.onReminderChanged();
    }
}
