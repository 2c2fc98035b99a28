/*
 * Row that inflates the given layout resource as it is, with no data bound; ItemAdapter marks it
 * not selectable, and each getView call inflates a new view.
 */
package net.sylenix.campus.android.views.components.lists;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ViewListItem implements ListItem {

	private final Context context;
	private final int layoutRes;

	public ViewListItem(Context context, int layoutRes) {
		this.context = context;
		this.layoutRes = layoutRes;
	}

	@Override
	public View createView(View convertView, ViewGroup parent) {
		return View.inflate(context, layoutRes, null);
	}

	@Override
	public void onItemClicked() {
	}
}
