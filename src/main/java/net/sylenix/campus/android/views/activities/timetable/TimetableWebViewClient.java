/*
 * Drives the login web view. After each loaded page whose URL starts with "http", it injects the
 * stored script by loading it as a javascript: URL. It hides the keyboard whenever a new page
 * starts and turns load errors into an error dialog. The first finished page only sets a flag, and
 * any later finish on about:blank closes the activity. URLs containing "#" are not followed; the
 * view is scrolled to the top instead.
 */
package net.sylenix.campus.android.views.activities.timetable;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.sylenix.campus.R;

class TimetableWebViewClient extends WebViewClient {
    private final String script;
    private final TimetableLoginWebViewActivity activity;
    private boolean pageLoaded;

    TimetableWebViewClient(TimetableLoginWebViewActivity activity, String script) {
        this.script = script;
        this.activity = activity;
    }

    private void hideKeyboard(WebView webView) {
        InputMethodManager inputManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(webView.getWindowToken(), 0);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The first finished page only marks the view as loaded, so the about:blank that setup
        // loads first does not close the activity; a later about:blank finish does.
        if (!pageLoaded) {
            pageLoaded = true;
        }
        else if (url.equals("about:blank")) {
            activity.finish();
        }
        // about:blank and javascript: URLs do not start with "http", so the script is injected
        // only into web pages.
        if (url.startsWith("http")) {
            view.loadUrl("javascript:" + script);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        hideKeyboard(view);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The view is destroyed before the dialog appears. A host lookup failure gets the
        // connection message with no details; any other error gets the generic title plus the
        // description.
        view.destroy();
        activity.showErrorDialog(activity.getString(errorCode == WebViewClient.ERROR_HOST_LOOKUP ? R.string.unable_to_connect : R.string.error),
                errorCode == WebViewClient.ERROR_HOST_LOOKUP ? null : description);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.contains("#")) {
            view.scrollTo(0, 0);
            return true;
        }
        return false;
    }
}
