/*
 * Caption text view: at construction, StyledTextView sets 1.3 times text_size_caption as its pixel
 * size and loads the Roboto-Regular asset font.
 */
package net.sylenix.campus.android.views.components.textViews;

import android.content.Context;
import android.util.AttributeSet;

import net.sylenix.campus.R;

public class CaptionTextView extends StyledTextView {

	public CaptionTextView(Context context) {
		super(context);
	}

	public CaptionTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CaptionTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected int getTextSizeResource() {
		return R.dimen.text_size_caption;
	}

	@Override
	protected String getTypefaceFileName() {
		return "Roboto-Regular.ttf";
	}
}
