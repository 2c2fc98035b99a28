/*
 * Section header row showing one line of text, with a light grey background when highlighted;
 * ItemAdapter disables it, so clicks never reach its empty handler.
 */
package net.sylenix.campus.android.views.components.lists;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.sylenix.campus.R;

public class SubheaderListItem implements ListItem {

	private final String text;
	private final boolean highlighted;
	private final Context context;

	public SubheaderListItem(String text, boolean highlighted, Context context) {
		this.text = text;
		this.highlighted = highlighted;
		this.context = context;
	}

	@Override
	public View createView(View convertView, ViewGroup parent) {
		// Inflates a new view on every call; convertView and parent are not used.
		View itemView = View.inflate(context, R.layout.list_subheader, null);
		((TextView) itemView.findViewById(R.id.line1)).setText(text);
		if (highlighted) {
			itemView.setBackgroundColor(context.getResources().getColor(R.color.background_light_grey));
		}
		return itemView;
	}

	@Override
	public void onItemClicked() {
	}
}
