// Stand-in for the analytics library's ExceptionReporter: reports through the tracker, then hands on to the previous handler.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.Collections;

public class ExceptionReporter implements Thread.UncaughtExceptionHandler {
    private final Tracker tracker;
    private final Thread.UncaughtExceptionHandler previous;
    private ExceptionParser parser;

    public ExceptionReporter(Tracker tracker, Thread.UncaughtExceptionHandler previous, Context context) {
        this.tracker = tracker;
        this.previous = previous;
        this.parser = new StandardExceptionParser(context, Collections.emptyList());
    }

    public void setExceptionParser(ExceptionParser parser) { this.parser = parser; }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        String description = parser.getDescription(thread.getName(), throwable);
        // Sends only the description, whereas the library's exception hit also marks the exception
        // as fatal.
        tracker.send(Collections.singletonMap("exceptionDescription", description));
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
