package net.sylenix.campus.android.views.activities.timetable;

class ShowWebViewRunnable implements Runnable {
    final TimetableJavaScriptInterface self;

    ShowWebViewRunnable(TimetableJavaScriptInterface self) {
        this.self = self;
    }

    @Override
    public void run() {
        self.activity.setWebViewVisible(true);
    }
}
