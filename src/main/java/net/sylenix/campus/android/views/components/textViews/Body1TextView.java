/*
 * Body text view: when it is built, StyledTextView sets its size to 1.3 times text_size_body1 and
 * loads Roboto-Regular from the app assets.
 */
package net.sylenix.campus.android.views.components.textViews;

import android.content.Context;
import android.util.AttributeSet;

import net.sylenix.campus.R;

public class Body1TextView extends StyledTextView {

	public Body1TextView(Context context) {
		super(context);
	}

	public Body1TextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Body1TextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected int getTextSizeResource() {
		return R.dimen.text_size_body1;
	}

	@Override
	protected String getTypefaceFileName() {
		return "Roboto-Regular.ttf";
	}
}
