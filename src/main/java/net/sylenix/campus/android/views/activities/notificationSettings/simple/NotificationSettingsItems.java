/*
 * Builds the ordered rows for the simple notification settings screen: a header layout, a black
 * "notify me" subheader, one radio row per default reminder option, a caption, then the silence
 * switch and its explanation caption. Settings are reloaded on every call, so the checked radio
 * row always reflects stored state. The activity calls this on creation and again after each time
 * option is tapped.
 */
package net.sylenix.campus.android.views.activities.notificationSettings.simple;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.sylenix.campus.R;
import net.sylenix.campus.android.views.components.lists.CaptionListItem;
import net.sylenix.campus.android.views.components.lists.ListItem;
import net.sylenix.campus.android.views.components.lists.SubheaderListItem;
import net.sylenix.campus.android.views.components.lists.ViewListItem;
import net.sylenix.campus.reminders.DefaultReminders;
import net.sylenix.campus.reminders.ReminderSettingsLoader;
import net.sylenix.campus.core.model.reminder.ReminderEntry;
import net.sylenix.campus.core.model.reminder.ReminderOption;

final class NotificationSettingsItems {
    static List buildItems(NotificationSettingsSimpleActivity activity) {
        List items = new ArrayList();

        items.add(new ViewListItem(activity, R.layout.header_notification_settings_simple));
        items.add(createNotifyMeItem(activity));

        // Only the first reminder entry decides the selection, so the loaded settings must hold at
        // least one entry or get(0) throws.
        int selectedMinutes = ((ReminderEntry) ReminderSettingsLoader.createSettings().entries.get(0)).minutesBefore;
        List<ReminderOption> reminderOptions = DefaultReminders.defaultReminders();

        for (ReminderOption reminder : reminderOptions) {
            // Exact minute match picks the checked row: with selectedMinutes 15, only the option
            // whose minutes is 15 is checked; if no option matches, no row is checked.
            items.add(createTimeOptionItem(reminder, reminder.minutes == selectedMinutes, activity));
        }

        items.add(new CaptionListItem(activity.getString(R.string.you_can_customise_notifications), activity));

        items.add(createSilenceItem(activity));
        items.add(new CaptionListItem(activity.getString(R.string.silence_during_events_explanation), activity));

        return items;
    }

    private static ListItem createSilenceItem(Context context) {
        return new SilenceSwitchItem(context);
    }

    private static ListItem createTimeOptionItem(ReminderOption reminder, boolean selected, NotificationSettingsSimpleActivity activity) {
        return new TimeOptionItem(reminder, activity, selected);
    }

    private static SubheaderListItem createNotifyMeItem(NotificationSettingsSimpleActivity activity) {
        return new NotifyMeItem(activity.getString(R.string.notify_me), true, activity, activity);
    }
}
