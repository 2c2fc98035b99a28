/*
 * Runnable that sets the sign-in activity's title from the handler's thread; the activity also
 * stores the title for recreation.
 */
package net.sylenix.campus.android.views.activities.timetable;

class SetTitleRunnable implements Runnable {
    final TimetableJavaScriptInterface jsInterface;
    final String title;

    SetTitleRunnable(TimetableJavaScriptInterface jsInterface, String title) {
        this.jsInterface = jsInterface;
        this.title = title;
    }

    @Override
    public void run() {
        jsInterface.activity.setTitle(this.title);
    }
}
