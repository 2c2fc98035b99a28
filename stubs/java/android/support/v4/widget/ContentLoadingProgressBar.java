// Stand-in for the support library's ContentLoadingProgressBar, over android.widget.ProgressBar.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ContentLoadingProgressBar extends ProgressBar {

    public ContentLoadingProgressBar(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * Both methods switch visibility at once, whereas the library delays showing the bar and keeps
     * a shown bar up for a minimum time.
     */
    public void hide() { setVisibility(GONE); }

    public void show() { setVisibility(VISIBLE); }
}
