/*
 * Prepares the login web view on the UI thread once the script is available. It installs the
 * client that injects the script and exposes a script interface under the name "external". It
 * turns off saved passwords and form data, then clears form data and all cookies. Finally it shows
 * the view and hides the progress bar. If the activity is no longer resumed, it finishes the
 * activity instead.
 */
package net.sylenix.campus.android.views.activities.timetable;

import android.annotation.SuppressLint;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import net.sylenix.campus.R;

class WebViewSetupTask implements Runnable {
    final TimetableScriptCallback owner;

    WebViewSetupTask(TimetableScriptCallback owner) {
        this.owner = owner;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void setupWebView() {
        owner.activity.getWebView().setWebViewClient(new TimetableWebViewClient(owner.activity, owner.activity.script));
        owner.activity.getWebView().addJavascriptInterface(new TimetableJavaScriptInterface(owner.activity), "external");
        owner.activity.getWebView().getSettings().setSavePassword(false);
        owner.activity.getWebView().getSettings().setSaveFormData(false);
        owner.activity.getWebView().clearFormData();
        CookieSyncManager.createInstance(owner.activity);
        // Removing all cookies means the login page starts without any session left from an
        // earlier visit.
        CookieManager.getInstance().removeAllCookie();
        owner.activity.getWebView().setVisibility(View.VISIBLE);
        ContentLoadingProgressBar bar = (ContentLoadingProgressBar) owner.activity.findViewById(R.id.contentLoadingProgressBar);
        bar.hide();
    }

    @Override
    public void run() {
        if (owner.activity.resumed) {
            setupWebView();
            // Loading about:blank first gives the client its first finished page, so only a later
            // about:blank finish closes the activity.
            owner.activity.getWebView().loadUrl("about:blank");
            owner.activity.getWebView().loadUrl("javascript:" + owner.activity.script);
        }
        else {
            owner.activity.finish();
        }
    }
}
