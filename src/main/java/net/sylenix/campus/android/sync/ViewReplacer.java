/*
 * Puts newView in the old view's place in the same parent, keeping its index, layout params and
 * id. The old view must have a ViewGroup parent.
 */
package net.sylenix.campus.android.sync;

import android.view.View;
import android.view.ViewGroup;

public final class ViewReplacer {

    public static void replaceView(View view, View newView) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        ViewGroup group = (ViewGroup)view.getParent();
        int index = group.indexOfChild(view);
        group.removeView(view);
        newView.setId(view.getId());
        group.addView(newView, index, params);
    }

}
