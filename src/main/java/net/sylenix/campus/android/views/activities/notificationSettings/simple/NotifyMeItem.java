/*
 * Subheader row that, after the base class builds its view, recolours the label text to black.
 */
package net.sylenix.campus.android.views.activities.notificationSettings.simple;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.sylenix.campus.R;
import net.sylenix.campus.android.views.components.lists.SubheaderListItem;

final class NotifyMeItem extends SubheaderListItem {
    final NotificationSettingsSimpleActivity activity;

    NotifyMeItem(String label, boolean hideTopDivider, Context context, NotificationSettingsSimpleActivity activity) {
        super(label, hideTopDivider, context);
        this.activity = activity;
    }

    @Override
    public View createView(View oldView, ViewGroup parent) {
        View rootView = super.createView(oldView, parent);
        // The colour is applied after super.createView, so it overrides whatever colour the
        // subheader layout sets on line1.
        @ColorInt int color = activity.getResources().getColor(R.color.text_black);
        ((TextView) rootView.findViewById(R.id.line1)).setTextColor(color);
        return rootView;
    }
}
