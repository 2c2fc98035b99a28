/*
 * Swallows JavaScript console output from pages: returning true from onConsoleMessage tells
 * WebView the message was handled, so it is not passed on to the default logging.
 */
package net.sylenix.campus.android.views.components.webViews;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import net.sylenix.campus.android.views.components.CampusActivity;

public class SilentWebChromeClient extends WebChromeClient {

    private final CampusActivity activity;

    public SilentWebChromeClient(CampusActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

        // Ignore
        return true;
    }
}
