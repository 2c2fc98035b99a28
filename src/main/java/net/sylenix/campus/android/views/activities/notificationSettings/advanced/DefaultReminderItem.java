/*
 * Builds the list row for reminders of events during the day. It shows the icon, the title and the
 * state of the Default entry, and a tap opens the choice dialog for that entry. Each call looks
 * the entry up again in the shared settings object, so the row holds no reference to the entry
 * between calls.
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

final class DefaultReminderItem implements ListItem {
    final ReminderSettings settings;
    final NotificationSettingsAdvancedActivity activity;

    DefaultReminderItem(ReminderSettings settings, NotificationSettingsAdvancedActivity activity) {
        this.settings = settings;
        this.activity = activity;
    }

    @Override
    public View createView(View convertView, ViewGroup parent) {
        int icon = R.drawable.reminder_default;
        int title = R.string.events_during_day;
        ReminderEntry setting = NotificationSettingsAdvancedItems.findSetting(settings, ReminderType.Default);
        return ListItemBinder.inflateItem(R.layout.list_item_notification_settings_advanced_time, NotificationSettingsAdvancedItems.createItemModel(icon, title, setting), activity);
    }

    @Override
    public void onItemClicked() {
        // The dialog gets the same entry object that lives in settings.entries, and any pick
        // changes that object directly.
        ReminderEntry setting = NotificationSettingsAdvancedItems.findSetting(settings, ReminderType.Default);
        NotificationSettingsAdvancedItems.showReminderDialog(setting, activity);
    }
}
