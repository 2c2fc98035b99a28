/*
 * Runs on the handler's thread once the page reports that it has inserted details. It starts a
 * ConnectivityCheckTask whose UrlLoadCallback loads the event's online page into the WebView when
 * the check reports a connection.
 */
package net.sylenix.campus.android.views.activities.eventDetails;

import net.sylenix.campus.android.sync.ConnectivityCheckTask;
import net.sylenix.campus.core.model.Callback;

class DetailsLoadRunnable implements Runnable {
    final EventDetailJavascriptInterface javascriptInterface;

    DetailsLoadRunnable(EventDetailJavascriptInterface javascriptInterface) {
        this.javascriptInterface = javascriptInterface;
    }

    private void fetchDetails() {
        ConnectivityCheckTask checkConnectivity = new ConnectivityCheckTask();
        Callback loadCallback = new UrlLoadCallback(this);
        checkConnectivity.execute(loadCallback);
    }

    @Override
    public void run() {
        fetchDetails();
    }
}
