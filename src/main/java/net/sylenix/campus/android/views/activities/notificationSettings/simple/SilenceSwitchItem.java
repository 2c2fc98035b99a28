/*
 * Row holding a switch that shows and toggles the silence-during-events reminder setting. The
 * switch's checked state comes from freshly loaded settings each time the row is built, and taps
 * on the switch go to SilenceSwitchListener, which writes the change.
 */
package net.sylenix.campus.android.views.activities.notificationSettings.simple;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;

import net.sylenix.campus.R;
import net.sylenix.campus.android.views.components.lists.ListItem;
import net.sylenix.campus.android.views.components.lists.ListItemBinder;
import net.sylenix.campus.android.views.components.lists.TextItemModel;
import net.sylenix.campus.reminders.ReminderSettingsLoader;

final class SilenceSwitchItem implements ListItem {
    final Context context;
    /**
     * Replaced on each createView call; oldView is never reused, so a new view is inflated every
     * time the list binds this row.
     */
    private View silenceView;

    SilenceSwitchItem(Context context) {
        this.context = context;
    }

    private String getString(@StringRes int stringId) {
        return context.getString(stringId);
    }

    @Override
    public View createView(View oldView, ViewGroup parent) {
        TextItemModel model = new TextItemModel(getString(R.string.silence_phone_during_events));

        silenceView = ListItemBinder.inflateItem(R.layout.list_item_notification_settings_simple_silence_switch, model, context);
        silenceView.setBackgroundResource(android.R.color.white);

        final SwitchCompat switchCompat = (SwitchCompat) silenceView.findViewById(R.id.switchCompat);
        // Read from stored settings rather than kept in this object, so a rebuilt list always
        // shows the saved value.
        switchCompat.setChecked(ReminderSettingsLoader.createSettings().silenceDuringEvents);
        switchCompat.setOnClickListener(new SilenceSwitchListener(this));

        return silenceView;
    }

    @Override
    public void onItemClicked() {

    }
}
