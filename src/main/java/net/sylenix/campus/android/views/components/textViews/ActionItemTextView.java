/*
 * TextView for action items: StyledTextView scales the text_size_action_item dimension by 1.3 and
 * applies the Roboto-Medium font, loaded from the app's assets while the view is constructed.
 */
package net.sylenix.campus.android.views.components.textViews;

import android.content.Context;
import android.util.AttributeSet;

import net.sylenix.campus.R;

public class ActionItemTextView extends StyledTextView {

	public ActionItemTextView(Context context) {
		super(context);
	}

	public ActionItemTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ActionItemTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected int getTextSizeResource() {
		return R.dimen.text_size_action_item;
	}

	@Override
	protected String getTypefaceFileName() {
		return "Roboto-Medium.ttf";
	}
}
