/*
 * Draws the silence-during-events switch row with a title and an explanation text, checked from
 * the shared settings. Saving is left to SilenceSwitchClickListener.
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

final class SilenceSwitchItem implements ListItem {
    private View view;
    final ReminderSettings settings;
    final NotificationSettingsAdvancedActivity activity;

    SilenceSwitchItem(NotificationSettingsAdvancedActivity activity, ReminderSettings settings) {
        this.activity = activity;
        this.settings = settings;
    }

    @Override
    public View createView(View convertView, ViewGroup parent) {
        TextItemModel model = new TextItemModel(
                NotificationSettingsAdvancedItems.getAppString(R.string.silence_phone_during_events),
                NotificationSettingsAdvancedItems.getAppString(R.string.silence_during_events_explanation),
                null);
        // A new view is inflated on every call and convertView is ignored. The field keeps the
        // latest view.
        view = ListItemBinder.inflateItem(R.layout.list_item_notification_settings_advanced_silence_switch, model, activity);
        SwitchCompat switchCompat = (SwitchCompat)view.findViewById(R.id.switchCompat);
        // Set before the listener is attached, and setChecked does not fire an OnClickListener, so
        // loading the state causes no save.
        switchCompat.setChecked(settings.silenceDuringEvents);
        switchCompat.setOnClickListener(new SilenceSwitchClickListener(this));
        return view;
    }

    @Override
    public void onItemClicked() {
    }
}
