// Stand-in for the appcompat ActionBar (obfuscated member names), over android.app.ActionBar; a missing bar is ignored.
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

    public void a(CharSequence title) { if (bar != null) bar.setTitle(title); }

    public void a(boolean showHome) { if (bar != null) bar.setDisplayShowHomeEnabled(showHome); }

    public void b(boolean homeAsUp) { if (bar != null) bar.setDisplayHomeAsUpEnabled(homeAsUp); }

    public void c(boolean showTitle) { if (bar != null) bar.setDisplayShowTitleEnabled(showTitle); }

    public void d(boolean showCustom) { if (bar != null) bar.setDisplayShowCustomEnabled(showCustom); }

    public void a(View view) { if (bar != null) bar.setCustomView(view); }

    public void c() { if (bar != null) bar.hide(); }

    public Context d() { return bar != null ? bar.getThemedContext() : context; }
}
