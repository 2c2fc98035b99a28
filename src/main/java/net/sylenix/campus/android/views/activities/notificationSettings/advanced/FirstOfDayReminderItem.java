package net.sylenix.campus.android.views.activities.notificationSettings.advanced;

import android.view.View;
import android.view.ViewGroup;

import net.sylenix.campus.R;
import net.sylenix.campus.android.views.components.lists.ListItem;
import net.sylenix.campus.android.views.components.lists.ListItemBinder;
import net.sylenix.campus.core.model.reminder.ReminderEntry;
import net.sylenix.campus.core.model.reminder.ReminderSettings;
import net.sylenix.campus.core.model.reminder.ReminderType;

/**
 * Builds the list row for the reminder before the first event of the day. It shows the icon, the
 * title and the state of the FirstOfDay entry, and a tap opens the choice dialog for that entry.
 * The entry is looked up again in the shared settings on every call.
 */
final class FirstOfDayReminderItem implements ListItem {
    final ReminderSettings settings;
    final NotificationSettingsAdvancedActivity activity;

    FirstOfDayReminderItem(ReminderSettings settings, NotificationSettingsAdvancedActivity activity) {
        this.settings = settings;
        this.activity = activity;
    }

    @Override
    public View createView(View convertView, ViewGroup parent) {
        int icon = R.drawable.reminder_first_of_day;
        int title = R.string.first_event_of_day;
        ReminderEntry setting = NotificationSettingsAdvancedItems.findSetting(settings, ReminderType.FirstOfDay);
        return ListItemBinder.inflateItem(R.layout.list_item_notification_settings_advanced_time, NotificationSettingsAdvancedItems.createItemModel(icon, title, setting), activity);
    }

    @Override
    public void onItemClicked() {
        // The entry goes to the dialog by reference, so a choice there edits the very object held
        // in settings.entries.
        ReminderEntry setting = NotificationSettingsAdvancedItems.findSetting(settings, ReminderType.FirstOfDay);
        NotificationSettingsAdvancedItems.showReminderDialog(setting, activity);
    }
}
