/*
 * Runnable that shows the sign-in web view, then calls a page function by name.
 */
package net.sylenix.campus.android.views.activities.timetable;

class ShowWebViewAndCallRunnable implements Runnable {
    final TimetableJavaScriptInterface jsInterface;
    final String callback;

    ShowWebViewAndCallRunnable(TimetableJavaScriptInterface jsInterface, String callback) {
        this.jsInterface = jsInterface;
        this.callback = callback;
    }

    @Override
    public void run() {
        jsInterface.activity.setWebViewVisible(true);
        // With callback "next" this loads "javascript:next();", calling that global function in
        // the current page.
        jsInterface.activity.getWebView().loadUrl("javascript:" + callback + "();");
    }
}
