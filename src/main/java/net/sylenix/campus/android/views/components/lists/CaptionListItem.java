/*
 * List row that shows fixed caption text; ItemAdapter treats it as not selectable, and its click
 * handler does nothing.
 */
package net.sylenix.campus.android.views.components.lists;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.sylenix.campus.R;

public class CaptionListItem implements ListItem {

	private final String text;
	private final Context context;

	public CaptionListItem(String text, Context context) {
		this.text = text;
		this.context = context;
	}

	@Override
	public View createView(View convertView, ViewGroup parent) {
		// Inflates a fresh view on every call and ignores convertView; with no parent given, the
		// layout root's own layout parameters are not applied.
		View itemView = View.inflate(context, R.layout.list_item_caption, null);
		((TextView) itemView.findViewById(R.id.line1)).setText(text);
		return itemView;
	}

	@Override
	public void onItemClicked() {
	}
}
