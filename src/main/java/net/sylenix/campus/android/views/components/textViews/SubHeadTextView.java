/*
 * Subheading text view: StyledTextView gives it 1.3 times text_size_subhead and the Roboto-Regular
 * font from the assets when it is created.
 */
package net.sylenix.campus.android.views.components.textViews;

import android.content.Context;
import android.util.AttributeSet;

import net.sylenix.campus.R;

public class SubHeadTextView extends StyledTextView {

	public SubHeadTextView(Context context) {
		super(context);
	}

	public SubHeadTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SubHeadTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected int getTextSizeResource() {
		return R.dimen.text_size_subhead;
	}

	@Override
	protected String getTypefaceFileName() {
		return "Roboto-Regular.ttf";
	}
}
