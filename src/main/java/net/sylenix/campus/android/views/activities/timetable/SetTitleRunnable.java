package net.sylenix.campus.android.views.activities.timetable;

class SetTitleRunnable implements Runnable {
    final TimetableJavaScriptInterface self;
    final String title;

    SetTitleRunnable(TimetableJavaScriptInterface self, String title) {
        this.self = self;
        this.title = title;
    }

    @Override
    public void run() {
        self.activity.setTitle(this.title);
    }
}
