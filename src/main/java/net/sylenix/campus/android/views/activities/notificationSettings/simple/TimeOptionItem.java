/*
 * Radio row for one reminder time option; clicking it enables reminders at that option's minutes
 * and asks the activity to rebuild the list.
 */
package net.sylenix.campus.android.views.activities.notificationSettings.simple;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import net.sylenix.campus.R;
import net.sylenix.campus.android.views.components.lists.ListItem;
import net.sylenix.campus.android.views.components.lists.ListItemBinder;
import net.sylenix.campus.android.views.components.lists.TextItemModel;
import net.sylenix.campus.reminders.ReminderUpdate;
import net.sylenix.campus.reminders.ReminderUpdater;
import net.sylenix.campus.core.model.reminder.ReminderOption;

final class TimeOptionItem implements ListItem {
    final ReminderOption timeOption;
    final NotificationSettingsSimpleActivity activity;
    final boolean selected;

    TimeOptionItem(ReminderOption timeOption, NotificationSettingsSimpleActivity activity, boolean selected) {
        this.timeOption = timeOption;
        this.activity = activity;
        this.selected = selected;
    }

    @Override
    public View createView(View oldView, ViewGroup parent) {
        TextItemModel model = new TextItemModel(timeOption.label);

        RadioButton radio = new RadioButton(activity);
        // The radio ignores touches, so taps reach the row and its onItemClicked instead of
        // toggling the radio on its own.
        radio.setClickable(false);
        // The checked state is fixed at construction and is changed only by rebuilding the row.
        radio.setChecked(selected);
        model.rightView = radio;

        View root = ListItemBinder.inflateItem(R.layout.list_item_notification_settings_simple_time, model, activity);
        root.setBackgroundResource(android.R.color.white);

        return root;
    }

    @Override
    public void onItemClicked() {
        // Reminders are always switched on here, even if they were off, with the tapped option's
        // minutes.
        ReminderUpdate update = new ReminderUpdate();
        update.enabled = true;
        update.minutes = timeOption.minutes;
        ReminderUpdater.updateSettings(update);

        // Rebuilding the list reloads settings, so this row becomes the checked one and the old
        // one unchecked.
        activity.populateList();
    }
}
