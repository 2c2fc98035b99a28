/*
 * Creates small circle views used as calendar markers. Each is either a plain drawable background
 * or a shared circle drawable tinted with the calendar's colour.
 */
package net.sylenix.campus.android.sync;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import net.sylenix.campus.R;
import net.sylenix.campus.core.model.CalendarItem;

public final class CircleViews {

    public static View createBackgroundView(Context context, int circleResource) {

        View circle = new View(context);
        circle.setBackgroundResource(circleResource);
        return circle;

    }

    public static View createEventCircle(Context context, CalendarItem calendar) {

        // One specific stored colour value selects a dedicated drawable instead of a tinted
        // circle.
        if(calendar.getColor() == 16433067) {
            return createBackgroundView(context, R.drawable.circle_pride);
        }

        View circle = new View(context);
        circle.setBackgroundResource(R.drawable.circle);

        // mutate() gives this circle its own state; drawables loaded from one resource share it.
        GradientDrawable circleShape = (GradientDrawable) circle.getBackground().mutate();
        circleShape.setColor(eventColor(context, calendar));

        return circle;

    }

    /**
     * Stored colours are offset by 0x1000000. For example, a stored 0 gives 0 - 0x1000000 =
     * 0xFF000000, which is opaque black. A stored -1 means no colour and maps to transparent.
     */
    private static int eventColor(Context context, CalendarItem calendar) {

        int color = calendar.getColor();
        return color == -1 ?
                context.getResources().getColor(android.R.color.transparent) :
                color - 0x1000000;

    }

}
