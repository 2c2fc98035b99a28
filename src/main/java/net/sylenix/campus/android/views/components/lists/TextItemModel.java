package net.sylenix.campus.android.views.components.lists;

import android.view.View;

/**
 * Texts and views that ListItemBinder puts into a row. A null field leaves the layout's own
 * content.
 */
public class TextItemModel {
	public String line1;
	public String line2;
	public String line3;
	public View leftView;
	public View rightView;

	public TextItemModel() {
	}

	public TextItemModel(String line1) {
		this.line1 = line1;
	}

	public TextItemModel(String line1, String line2, String line3) {
		this.line1 = line1;
		this.line2 = line2;
		this.line3 = line3;
	}
}
