/*
 * Flips the silence-during-events flag on the row's settings, stores the settings and reschedules
 * reminders.
 */
package net.sylenix.campus.android.views.activities.notificationSettings.advanced;

import android.view.View;

import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.reminders.ReminderStore;

class SilenceSwitchClickListener implements View.OnClickListener {
    final SilenceSwitchItem item;

    SilenceSwitchClickListener(SilenceSwitchItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.settings.silenceDuringEvents = !item.settings.silenceDuringEvents;
        // No list rebuild is needed here: buildItems does not depend on this flag, and the switch
        // already shows the new state.
        ReminderStore.saveAndSync(item.settings);
        ComponentHolder.getComponent().getReminderScheduler().rescheduleReminders();
    }
}
