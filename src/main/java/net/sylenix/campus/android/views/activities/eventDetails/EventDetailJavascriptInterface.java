/*
 * Bridge the detail page calls once it has inserted the event's details. JavaScript calls arrive
 * on a WebView background thread, so the method only posts DetailsLoadRunnable to the handler
 * passed in from the activity. That runnable then checks connectivity and may load the event's
 * online page.
 */
package net.sylenix.campus.android.views.activities.eventDetails;

import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import net.sylenix.campus.core.model.Booking;

class EventDetailJavascriptInterface {

    final WebView webView;
    final Booking event;
    private final Handler handler;
    private final Runnable detailsRunnable;

    EventDetailJavascriptInterface(Handler handler, WebView webView, Booking event) {
        detailsRunnable = new DetailsLoadRunnable(this);
        this.handler = handler;
        this.webView = webView;
        this.event = event;
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void finishedInsertingDetails() {
        handler.post(detailsRunnable);
    }
}
