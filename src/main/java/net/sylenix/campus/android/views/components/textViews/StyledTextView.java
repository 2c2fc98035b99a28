/*
 * Base class for the fixed-style text views. Every constructor calls applyStyle, which asks the
 * subclass for a dimension resource and an asset font name. Those overrides therefore run before
 * any subclass field is set, so they must return constants, as all the subclasses do.
 */
package net.sylenix.campus.android.views.components.textViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

abstract class StyledTextView extends TextView {

	StyledTextView(Context context) {
		super(context);
		applyStyle();
	}

	StyledTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyStyle();
	}

	StyledTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyStyle();
	}

	private void applyStyle() {
		// Text size is set in pixels at 1.3 times the dimension, so a 14 px dimension gives 18.2
		// px.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (getResources().getDimensionPixelSize(getTextSizeResource()) * 1.3));
		Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), getTypefaceFileName());
		setTypeface(typeface);
	}

	protected abstract int getTextSizeResource();

	protected abstract String getTypefaceFileName();
}
