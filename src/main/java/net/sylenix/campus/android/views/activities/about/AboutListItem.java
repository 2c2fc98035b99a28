/*
 * Adapts one text row with a click action to the ListItem interface that ItemAdapter consumes:
 * createView shows the text and onItemClicked runs the stored listener.
 */
package net.sylenix.campus.android.views.activities.about;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.sylenix.campus.R;
import net.sylenix.campus.android.views.components.lists.ListItem;

class AboutListItem implements ListItem {
    private final String text;
    private final Context context;
    private final View.OnClickListener clickListener;

    AboutListItem(String text, Context context, View.OnClickListener clickListener) {
        this.text = text;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public View createView(View convertView, ViewGroup parent) {
        // A new view is inflated on every call; convertView is never reused, and parent is not
        // used as a root.
        View view = View.inflate(context, R.layout.list_item_about, null);
        TextView line1 = (TextView) view.findViewById(R.id.line1);
        line1.setText(text);
        return view;
    }

    @Override
    public void onItemClicked() {
        // A null view is passed, and every listener in this package ignores its view argument.
        clickListener.onClick(null);
    }
}
