/*
 * Shows one web page in a retained WebViewFragment, with the title and URL read from the launching
 * intent. onCreate reads the extras, then either reuses the fragment kept across a configuration
 * change or creates one and hands it the URL. The protected helpers let subclasses reach the
 * fragment's WebView, progress bar and JavaScript bridge. They work only after the fragment has
 * created its view.
 */
package net.sylenix.campus.android.views.components.webViews;

import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.MenuItem;
import android.webkit.WebView;

import net.sylenix.campus.R;
import net.sylenix.campus.android.views.components.CampusActivity;

public class WebViewActivity extends CampusActivity {

    protected String title;
    public String url;
    private WebViewFragment fragment;
    private boolean firstCreate = true;

    protected void addJavascriptInterface(Object object, String name) {
        fragment.addJavascriptInterface(object, name);
    }

    protected void loadUrl(String url) {
        fragment.loadUrl(url);
    }

    /**
     * The intent must carry a Bundle under the key "bundle"; title and url are null if that bundle
     * lacks them.
     */
    protected void loadExtras() {
        Bundle bundle = getIntent().getBundleExtra("bundle");

        title = bundle.getString("title");
        url = bundle.getString("url");
    }

    protected WebView getWebView() {
        return fragment.getWebView();
    }

    protected ContentLoadingProgressBar getProgressBar() {
        return fragment.getProgressBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Extras must be read before setTitle uses the title.
        loadExtras();
        setTitle(title);
        setContentView(R.layout.activity_web_view);

        // Re-use the existing fragment (and its webview) if there is one
        fragment = (WebViewFragment)getSupportFragmentManager().findFragmentByTag("fragment");

        if (fragment != null) {
            // Subclasses can check isFirstCreate to skip setup already applied to the retained web
            // view.
            firstCreate = false;
        } else {
            fragment = new WebViewFragment();

            if (url != null) {
                fragment.loadUrl(url);
            }
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.web_view_fragment, fragment, "fragment").commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the up arrow, closes the screen.
        finish();
        return true;
    }

    protected boolean isFirstCreate() {
        return firstCreate;
    }
}
