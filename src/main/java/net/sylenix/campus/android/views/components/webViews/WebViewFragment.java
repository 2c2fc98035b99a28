/*
 * Holds a WebView and a progress bar and keeps them alive when the activity is re-created.
 * setRetainInstance keeps the fragment object, and onCreateView inflates only once and returns the
 * cached view tree afterward. A URL given to loadUrl before the view exists is stored and loaded
 * when the view is first built; after that it loads at once. The WebView gets a
 * CampusWebViewClient for progress and error handling and a SilentWebChromeClient to mute console
 * output.
 */
package net.sylenix.campus.android.views.components.webViews;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import net.sylenix.campus.R;
import net.sylenix.campus.android.views.components.CampusActivity;

public class WebViewFragment extends Fragment {

    private String url;
    private WebView webView;
    private ContentLoadingProgressBar progressBar;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // On later calls, such as after a configuration change, the cached tree is returned with
        // its already loaded page.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_web_view, container, false);
            webView = (WebView)rootView.findViewById(R.id.webview);
            progressBar = (ContentLoadingProgressBar)rootView.findViewById(R.id.contentLoadingProgressBar);
            CampusActivity activity = (CampusActivity) getActivity();

            webView.setWebChromeClient(new SilentWebChromeClient(activity));
            webView.setWebViewClient(new CampusWebViewClient(url, progressBar, activity));

            // Starts hidden behind the progress bar; CampusWebViewClient reveals the page once it
            // finishes.
            webView.setVisibility(View.GONE);
            progressBar.show();

            if (url != null) {
                webView.loadUrl(url);
            }
        }

        return rootView;
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    /**
     * Needs the view built by onCreateView, since webView is null before that; it also turns on
     * JavaScript for every page this view loads.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void addJavascriptInterface(Object object, String name) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(object, name);
    }

    public void loadUrl(String url) {
        this.url = url;

        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    ContentLoadingProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public void onResume() {

        // WebView.onPause and onResume exist only from API level 11, so older devices skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onResume();
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onPause();
        }
    }
}
