// Stand-in for the analytics library's StandardExceptionParser.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.Collection;

public class StandardExceptionParser implements ExceptionParser {
    private final Collection<String> includedPackages;

    /**
     * The context is ignored, so only the given packages are matched, while the library also
     * counts the app's own package; a null collection is not checked here, unlike the library.
     */
    public StandardExceptionParser(Context context, Collection<String> includedPackages) {
        this.includedPackages = includedPackages;
    }

    @Override
    public String getDescription(String threadName, Throwable throwable) {
        Throwable cause = getCause(throwable);
        return getDescription(cause, getBestStackTraceElement(cause), threadName);
    }

    protected Throwable getCause(Throwable throwable) {
        while (throwable.getCause() != null) {
            throwable = throwable.getCause();
        }
        return throwable;
    }

    protected StackTraceElement getBestStackTraceElement(Throwable throwable) {
        StackTraceElement[] elements = throwable.getStackTrace();
        if (elements == null || elements.length == 0) {
            return null;
        }
        for (StackTraceElement element : elements) {
            for (String name : includedPackages) {
                if (element.getClassName().startsWith(name)) {
                    return element;
                }
            }
        }
        return elements[0];
    }

    protected String getDescription(Throwable throwable, StackTraceElement element, String threadName) {
        StringBuilder description = new StringBuilder(throwable.getClass().getSimpleName());
        if (element != null) {
            description.append(" (@").append(element.getClassName()).append(':').append(element.getMethodName())
                    .append(':').append(element.getLineNumber()).append(')');
        }
        if (threadName != null) {
            description.append(" {").append(threadName).append('}');
        }
        return description.toString();
    }
}
