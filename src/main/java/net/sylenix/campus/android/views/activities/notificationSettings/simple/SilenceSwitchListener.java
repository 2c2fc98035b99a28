/*
 * Flips the stored silence-during-events flag when the switch is clicked, then saves and syncs the
 * settings.
 */
package net.sylenix.campus.android.views.activities.notificationSettings.simple;

import android.view.View;

import net.sylenix.campus.reminders.ReminderSettingsLoader;
import net.sylenix.campus.reminders.ReminderStore;
import net.sylenix.campus.core.model.reminder.ReminderSettings;

class SilenceSwitchListener implements View.OnClickListener {
    final SilenceSwitchItem silenceItem;

    SilenceSwitchListener(SilenceSwitchItem silenceSwitchItem) {
        this.silenceItem = silenceSwitchItem;
    }

    @Override
    public void onClick(View v) {
        ReminderSettings settings = ReminderSettingsLoader.createSettings();
        // Inverts the stored value instead of reading the switch's checked state, so it stays in
        // step with the switch only while both start equal.
        settings.silenceDuringEvents = !settings.silenceDuringEvents;
        ReminderStore.saveAndSync(settings);
    }
}
