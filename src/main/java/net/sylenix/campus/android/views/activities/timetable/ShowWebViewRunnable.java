/*
 * Runnable that shows the sign-in web view on the handler's thread.
 */
package net.sylenix.campus.android.views.activities.timetable;

class ShowWebViewRunnable implements Runnable {
    final TimetableJavaScriptInterface jsInterface;

    ShowWebViewRunnable(TimetableJavaScriptInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public void run() {
        jsInterface.activity.setWebViewVisible(true);
    }
}
