/*
 * WebView client for the event detail screen. After the bundled Event.html finishes loading, it
 * calls populateDetails. Navigation to any URL other than the activity's own is handed to another
 * app.
 */
package net.sylenix.campus.android.views.activities.eventDetails;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.webkit.WebView;

import net.sylenix.campus.android.views.components.CampusActivity;
import net.sylenix.campus.android.views.components.webViews.CampusWebViewClient;

class EventDetailWebViewClient extends CampusWebViewClient {

    final EventDetailActivity activity;

    EventDetailWebViewClient(EventDetailActivity activity, String url,
                             ContentLoadingProgressBar progressBar, CampusActivity hostActivity) {
        super(url, progressBar, hostActivity);
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Matched case-insensitively and only for the bundled page, so pages loaded later do not
        // trigger populateDetails.
        if (url.equalsIgnoreCase("file:///android_asset/Event.html")) {
            activity.populateDetails();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean result;
        // Any URL other than the activity's url opens through ACTION_VIEW outside this WebView. A
        // link that no installed app can open does nothing.
        if (!url.equals(activity.url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Nothing handles this scheme.
            }
            result = true;
        } else {
            // The activity's own url falls back to CampusWebViewClient's handling.
            result = super.shouldOverrideUrlLoading(view, url);
        }
        return result;
    }
}
