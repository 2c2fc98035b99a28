/*
 * Title text view: on construction, StyledTextView scales text_size_title_bigger by 1.3 and sets
 * the Roboto-Medium font loaded from the assets.
 */
package net.sylenix.campus.android.views.components.textViews;

import android.content.Context;
import android.util.AttributeSet;

import net.sylenix.campus.R;

public class TitleTextView extends StyledTextView {

	public TitleTextView(Context context) {
		super(context);
	}

	public TitleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TitleTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected int getTextSizeResource() {
		return R.dimen.text_size_title_bigger;
	}

	@Override
	protected String getTypefaceFileName() {
		return "Roboto-Medium.ttf";
	}
}
