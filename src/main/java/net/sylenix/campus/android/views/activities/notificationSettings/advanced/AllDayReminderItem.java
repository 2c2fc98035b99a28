/*
 * Builds the list row for the all-day reminder. It shows the icon, the title and the state of the
 * all-day entry, and a tap opens the choice dialog for that same entry. Both paths look the entry
 * up again in the shared settings object through NotificationSettingsAdvancedItems, so the row
 * keeps no entry of its own.
 */
package net.sylenix.campus.android.views.activities.notificationSettings.advanced;

import android.view.View;
import android.view.ViewGroup;

import net.sylenix.campus.R;
import net.sylenix.campus.android.views.components.lists.ListItem;
import net.sylenix.campus.android.views.components.lists.ListItemBinder;
import net.sylenix.campus.core.model.reminder.ReminderEntry;
import net.sylenix.campus.core.model.reminder.ReminderSettings;
import net.sylenix.campus.core.model.reminder.ReminderType;

final class AllDayReminderItem implements ListItem {
    final ReminderSettings settings;
    final NotificationSettingsAdvancedActivity activity;

    AllDayReminderItem(ReminderSettings settings, NotificationSettingsAdvancedActivity activity) {
        this.settings = settings;
        this.activity = activity;
    }

    @Override
    public View createView(View convertView, ViewGroup parent) {
        int icon = R.drawable.reminder_all_day;
        int title = R.string.all_day_reminders;
        ReminderEntry setting = NotificationSettingsAdvancedItems.findSetting(settings, ReminderType.AllDay);
        return ListItemBinder.inflateItem(R.layout.list_item_notification_settings_advanced_time, NotificationSettingsAdvancedItems.createItemModel(icon, title, setting), activity);
    }

    @Override
    public void onItemClicked() {
        // The entry object itself goes to the dialog, so picks made there change it in place.
        ReminderEntry setting = NotificationSettingsAdvancedItems.findSetting(settings, ReminderType.AllDay);
        NotificationSettingsAdvancedItems.showReminderDialog(setting, activity);
    }
}
