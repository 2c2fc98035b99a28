/*
 * Dialog callbacks for a connection error: the positive button and dismissing the dialog both
 * reload the failed page through retryLoad, the negative button finishes the activity, and the
 * neutral button does nothing.
 */
package net.sylenix.campus.android.views.components.webViews;

import android.webkit.WebView;

import net.sylenix.campus.android.views.components.dialogs.DialogCallback;

class RetryDialogListener implements DialogCallback {

    final CampusWebViewClient webViewClient;
    /**
     * Kept so retryLoad can reload this same view from its original URL.
     */
    final WebView webView;

    RetryDialogListener(CampusWebViewClient webViewClient, WebView webView) {
        this.webViewClient = webViewClient;
        this.webView = webView;
    }

    @Override
    public void onPositiveClick() {
        webViewClient.retryLoad(webView);
    }

    @Override
    public void onNeutralClick() {
    }

    @Override
    public void onNegativeClick() {
        webViewClient.activity.finish();
    }

    @Override
    public void onDismissed() {
        webViewClient.retryLoad(webView);
    }
}
