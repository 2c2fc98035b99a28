/*
 * Runnable that sets the sign-in activity's message text; posted so the view change happens on the
 * handler's thread.
 */
package net.sylenix.campus.android.views.activities.timetable;

class SetActivityMessageRunnable implements Runnable {
    final TimetableJavaScriptInterface jsInterface;
    final String message;

    SetActivityMessageRunnable(TimetableJavaScriptInterface jsInterface, String message) {
        this.jsInterface = jsInterface;
        this.message = message;
    }

    @Override
    public void run() {
        jsInterface.activity.setMessage(this.message);
    }
}
