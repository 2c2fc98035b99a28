package net.sylenix.campus.android.views.components.lists;

import android.view.View;
import android.widget.TextView;

/**
 * Use this to bind the views for a list item.
 */
class ViewHolder {
	TextView line1;
	TextView line2;
	TextView line3;
	/**
	 * Left and right may be replaced by model views in swapView.
	 */
	View leftView;
	View rightView;
}
