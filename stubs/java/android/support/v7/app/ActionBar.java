// Stand-in for the appcompat ActionBar, over android.app.ActionBar; a missing bar is ignored.
package android.support.v7.app;

import android.content.Context;
import android.view.View;

public class ActionBar {
    private final Context context;
    private final android.app.ActionBar bar;

    ActionBar(Context context, android.app.ActionBar bar) {
        this.context = context;
        this.bar = bar;
    }

    /**
     * With no framework bar every call here does nothing, whereas appcompat's getSupportActionBar
     * gives null in that case.
     */
    public void setTitle(CharSequence title) { if (bar != null) bar.setTitle(title); }

    public void setDisplayShowHomeEnabled(boolean showHome) { if (bar != null) bar.setDisplayShowHomeEnabled(showHome); }

    public void setDisplayHomeAsUpEnabled(boolean homeAsUp) { if (bar != null) bar.setDisplayHomeAsUpEnabled(homeAsUp); }

    public void setDisplayShowTitleEnabled(boolean showTitle) { if (bar != null) bar.setDisplayShowTitleEnabled(showTitle); }

    public void setDisplayShowCustomEnabled(boolean showCustom) { if (bar != null) bar.setDisplayShowCustomEnabled(showCustom); }

    public void setCustomView(View view) { if (bar != null) bar.setCustomView(view); }

    public void hide() { if (bar != null) bar.hide(); }

    public Context getThemedContext() { return bar != null ? bar.getThemedContext() : context; }
}
