package net.sylenix.campus.android.views.activities.timetable;

class SetActivityMessageRunnable implements Runnable {
    final TimetableJavaScriptInterface self;
    final String message;

    SetActivityMessageRunnable(TimetableJavaScriptInterface self, String message) {
        this.self = self;
        this.message = message;
    }

    @Override
    public void run() {
        self.activity.setMessage(this.message);
    }
}
