/*
 * Child list of the What's On screen: it sets a light grey divider and the empty text, and when
 * the activity is created it jumps to the scroll position restored into the parent
 * WhatsOnFragment.
 */
package net.sylenix.campus.android.views.activities.main.whatsOn;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import net.sylenix.campus.R;
import net.sylenix.campus.android.views.components.lists.ListFragment;

public class WhatsOnListFragment extends ListFragment {
	final WhatsOnFragment fragment;

	WhatsOnListFragment(WhatsOnFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		ColorDrawable divider = new ColorDrawable(this.getResources().getColor(R.color.background_light_grey));
		this.getListView().setDivider(divider);
		// Height in pixels.
		this.getListView().setDividerHeight(3);

		this.setEmptyText("No events");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// restoreState sets savedTop together with savedIndex, so unboxing both is valid here;
		// without a restore the list starts at the top.
		if (this.fragment.savedIndex != null) {
			this.getListView().setSelectionFromTop(this.fragment.savedIndex, this.fragment.savedTop);
		}
	}
}
