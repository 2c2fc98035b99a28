package net.sylenix.campus.android.views.activities.timetable;

class HideWebViewRunnable implements Runnable {
    final TimetableJavaScriptInterface self;

    HideWebViewRunnable(TimetableJavaScriptInterface self) {
        this.self = self;
    }

    @Override
    public void run() {
        self.activity.setWebViewVisible(false);
    }
}
