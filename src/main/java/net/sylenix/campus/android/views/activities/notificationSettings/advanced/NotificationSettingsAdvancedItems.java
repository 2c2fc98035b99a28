/*
 * Assembles the rows of the advanced notification screen and holds the helpers the row classes
 * share: entry lookup, loading strings and icons, building the row text model and opening the
 * reminder choice dialog. buildItems picks the rows from the enabled flag. Each reminder row later
 * calls findSetting, createItemModel and showReminderDialog on the same settings object.
 */
package net.sylenix.campus.android.views.activities.notificationSettings.advanced;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sylenix.campus.R;
import net.sylenix.campus.android.App;
import net.sylenix.campus.android.views.components.lists.ListItem;
import net.sylenix.campus.android.views.components.lists.TextItemModel;
import net.sylenix.campus.android.views.components.lists.ViewListItem;
import net.sylenix.campus.core.datetime.ReminderLabels;
import net.sylenix.campus.core.model.reminder.ReminderEntry;
import net.sylenix.campus.core.model.reminder.ReminderSettings;
import net.sylenix.campus.core.model.reminder.ReminderType;

final class NotificationSettingsAdvancedItems {

    /**
     * The list always starts with the header and the enable switch, so settings with enabled false
     * give two rows. When enabled, the list adds a spacer, the default, first-of-day and all-day
     * rows, another spacer and the silence switch, eight rows in all.
     */
    static List buildItems(ReminderSettings settings, NotificationSettingsAdvancedActivity activity) {
        List list = new ArrayList();
        list.add(new ViewListItem(activity, R.layout.header_notification_settings_advanced));

        list.add(createEnableItem(settings, activity));

        if (settings.enabled) {
            list.add(new ViewListItem(activity, R.layout.list_item_notification_settings_advanced_spacer));

            list.add(createDefaultItem(settings, activity));
            list.add(createFirstOfDayItem(settings, activity));
            list.add(createAllDayItem(settings, activity));

            list.add(new ViewListItem(activity, R.layout.list_item_notification_settings_advanced_spacer));

            list.add(createSilenceItem(settings, activity));
        }

        return list;
    }

    /**
     * A linear scan that compares the enum by identity. With duplicate types the first entry wins,
     * and null comes back when no entry has the type. The row classes pass the result straight to
     * createItemModel or to the dialog, and both read its fields, so the entries must contain each
     * type the rows ask for.
     */
    static ReminderEntry findSetting(ReminderSettings settings, ReminderType type) {
        Iterator iterator = settings.entries.iterator();
        while (iterator.hasNext()) {
            ReminderEntry setting = (ReminderEntry) iterator.next();
            if (setting.type == type) {
                return setting;
            }
        }

        return null;
    }

    static String getAppString(int id) {
        return App.getAppContext().getString(id);
    }

    /**
     * Wraps the icon in a plain View with the drawable as its background, built on the application
     * context.
     */
    private static View createDrawableView(int iconId) {
        View icon = new View(App.getAppContext());
        Drawable drawable = App.getAppContext().getResources().getDrawable(iconId);
        icon.setBackgroundDrawable(drawable);
        return icon;
    }

    private static ListItem createEnableItem(ReminderSettings settings, NotificationSettingsAdvancedActivity activity) {
        return new EnableSwitchItem(activity, settings);
    }

    static TextItemModel createItemModel(int iconId, int titleId, ReminderEntry setting) {
        TextItemModel model = new TextItemModel();
        model.line1 = NotificationSettingsAdvancedItems.getAppString(titleId);
        // A disabled entry shows the disabled label instead of its offset, and its stored
        // minutesBefore stays hidden until the entry is enabled again.
        model.line2 = setting.enabled ? ReminderLabels.describeReminderOffset(setting.minutesBefore) : NotificationSettingsAdvancedItems.getAppString(R.string.disabled);
        model.leftView = NotificationSettingsAdvancedItems.createDrawableView(iconId);
        return model;
    }

    static void showReminderDialog(ReminderEntry setting, NotificationSettingsAdvancedActivity activity) {
        // A new callback is made for each dialog; its only job is the activity's static list
        // refresh.
        ReminderChangeCallback callback = new ReminderRefreshCallback();
        // The constructor writes the entry and the callback into the fragment's static fields and
        // replaces those of any earlier dialog.
        ReminderChoiceDialogFragment dialog = new ReminderChoiceDialogFragment(setting, callback);
        dialog.show(activity.getSupportFragmentManager(), null);
    }

    private static ListItem createDefaultItem(ReminderSettings settings, NotificationSettingsAdvancedActivity activity) {
        return new DefaultReminderItem(settings, activity);
    }

    private static ListItem createFirstOfDayItem(ReminderSettings settings, NotificationSettingsAdvancedActivity activity) {
        return new FirstOfDayReminderItem(settings, activity);
    }

    private static ListItem createAllDayItem(ReminderSettings settings, NotificationSettingsAdvancedActivity activity) {
        return new AllDayReminderItem(settings, activity);
    }

    private static ListItem createSilenceItem(ReminderSettings settings, NotificationSettingsAdvancedActivity activity) {
        return new SilenceSwitchItem(activity, settings);
    }
}
