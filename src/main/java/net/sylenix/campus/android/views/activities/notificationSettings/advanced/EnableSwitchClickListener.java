/*
 * Handles taps on the master notifications switch. It flips the enabled flag in the row's
 * settings, stores the settings, rebuilds the list and reschedules reminders.
 */
package net.sylenix.campus.android.views.activities.notificationSettings.advanced;

import android.view.View;

import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.reminders.ReminderStore;

class EnableSwitchClickListener implements View.OnClickListener {
    final EnableSwitchItem item;

    EnableSwitchClickListener(EnableSwitchItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.settings.enabled = !item.settings.enabled;
        ReminderStore.saveAndSync(item.settings);
        // The rebuild is needed because buildItems adds the reminder rows only while enabled is
        // true.
        NotificationSettingsAdvancedActivity.refreshList();
        ComponentHolder.getComponent().getReminderScheduler().rescheduleReminders();
    }
}
