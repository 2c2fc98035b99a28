/*
 * Emphasised body text view: StyledTextView applies 1.3 times text_size_body2 and the
 * Roboto-Medium asset font during construction.
 */
package net.sylenix.campus.android.views.components.textViews;

import android.content.Context;
import android.util.AttributeSet;

import net.sylenix.campus.R;

public class Body2TextView extends StyledTextView {

	public Body2TextView(Context context) {
		super(context);
	}

	public Body2TextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Body2TextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected int getTextSizeResource() {
		return R.dimen.text_size_body2;
	}

	@Override
	protected String getTypefaceFileName() {
		return "Roboto-Medium.ttf";
	}
}
