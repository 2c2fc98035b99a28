/*
 * Receives the connectivity result. When it is true, loads the event's page URL from ApiUrls into
 * the same WebView, replacing the bundled page; when it is false, or on error, the bundled page
 * stays.
 */
package net.sylenix.campus.android.views.activities.eventDetails;

import net.sylenix.campus.android.urls.ApiUrls;
import net.sylenix.campus.core.model.Callback;

class UrlLoadCallback implements Callback {
    final DetailsLoadRunnable runnable;

    UrlLoadCallback(DetailsLoadRunnable runnable) {
        this.runnable = runnable;
    }

    public void loadDetailsPage(Boolean hasInternet) {
        // The check must deliver a non-null Boolean, since it is unboxed here.
        if (hasInternet) {
            String url = ApiUrls.getEventPageUrl(runnable.javascriptInterface.event);
            runnable.javascriptInterface.webView.loadUrl(url);
        }
    }

    @Override
    @SuppressWarnings("UnusedParameters")
    public void onError(Object notUsed) {}

    @SuppressWarnings("RedundantCast")
    @Override
    public void onSuccess(Object hasInternet) {
        loadDetailsPage((Boolean) hasInternet);
    }
}
