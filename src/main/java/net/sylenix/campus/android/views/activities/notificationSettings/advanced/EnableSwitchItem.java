/*
 * Draws the master on/off switch row, checked from the shared settings, and hands the switch taps
 * to EnableSwitchClickListener, which does the saving.
 */
package net.sylenix.campus.android.views.activities.notificationSettings.advanced;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;

import net.sylenix.campus.R;
import net.sylenix.campus.android.views.components.lists.ListItem;
import net.sylenix.campus.android.views.components.lists.ListItemBinder;
import net.sylenix.campus.android.views.components.lists.TextItemModel;
import net.sylenix.campus.core.model.reminder.ReminderSettings;

final class EnableSwitchItem implements ListItem {
    final NotificationSettingsAdvancedActivity activity;
    final ReminderSettings settings;

    EnableSwitchItem(NotificationSettingsAdvancedActivity activity, ReminderSettings settings) {
        this.activity = activity;
        this.settings = settings;
    }

    @Override
    public View createView(View convertView, ViewGroup parent) {
        TextItemModel model = new TextItemModel(NotificationSettingsAdvancedItems.getAppString(R.string.enable_notifications));
        // A new view is inflated on every call, and convertView is not reused.
        View view = ListItemBinder.inflateItem(R.layout.list_item_notification_settings_advanced_enabled_switch, model, activity);
        SwitchCompat switchCompat = (SwitchCompat)view.findViewById(R.id.switchCompat);
        // setChecked does not fire an OnClickListener, so setting the starting state here causes
        // no save. Only a tap by the user does.
        switchCompat.setChecked(settings.enabled);
        switchCompat.setOnClickListener(new EnableSwitchClickListener(this));
        return view;
    }

    @Override
    public void onItemClicked() {
    }
}
