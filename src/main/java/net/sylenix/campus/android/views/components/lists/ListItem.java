/*
 * Row contract for ItemAdapter: build a row view and react to clicks.
 */
package net.sylenix.campus.android.views.components.lists;

import android.view.View;
import android.view.ViewGroup;

public interface ListItem {
	View createView(View convertView, ViewGroup parent);
	void onItemClicked();
}
