package net.sylenix.campus.android.views.activities.timetable;

class ShowWebViewAndCallRunnable implements Runnable {
    final TimetableJavaScriptInterface self;
    final String callback;

    ShowWebViewAndCallRunnable(TimetableJavaScriptInterface self, String callback) {
        this.self = self;
        this.callback = callback;
    }

    @Override
    public void run() {
        self.activity.setWebViewVisible(true);
        self.activity.getWebView().loadUrl("javascript:" + callback + "();");
    }
}
