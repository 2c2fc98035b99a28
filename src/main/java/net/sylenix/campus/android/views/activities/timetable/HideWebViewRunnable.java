/*
 * Runnable that hides the sign-in web view; posted by the JavaScript interface so it runs on the
 * handler's thread.
 */
package net.sylenix.campus.android.views.activities.timetable;

class HideWebViewRunnable implements Runnable {
    final TimetableJavaScriptInterface jsInterface;

    HideWebViewRunnable(TimetableJavaScriptInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public void run() {
        jsInterface.activity.setWebViewVisible(false);
    }
}
