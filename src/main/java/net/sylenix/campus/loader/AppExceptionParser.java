/*
 * Builds short crash descriptions for the analytics library's exception reporting by overriding
 * both description methods of StandardExceptionParser. The public method resolves the throwable's
 * cause and that cause's best stack frame, then the protected overload formats the class name, the
 * frame and the thread name into one string.
 */
package net.sylenix.campus.loader;

import android.content.Context;

import com.google.android.gms.analytics.StandardExceptionParser;

import java.util.Collection;

/**
 * Exception parser that reports the throwable's class name, its best stack trace element and the
 * thread name.
 */
public class AppExceptionParser extends StandardExceptionParser {

    public AppExceptionParser(Context context, Collection includedPackages) {
        super(context, includedPackages);
    }

    @Override
    public String getDescription(String threadName, Throwable throwable) {
        // getCause is applied to the same throwable for both arguments, so the frame is taken from
        // the same cause that is named.
        return getDescription(getCause(throwable), getBestStackTraceElement(getCause(throwable)), threadName);
    }

    @Override
    protected String getDescription(Throwable throwable, StackTraceElement element, String threadName) {
        StringBuilder out = new StringBuilder();
        out.append(throwable.getClass().getSimpleName());
        if (element != null) {
            out.append(
                    String.format(" (@%s:%s:%s)", element.getClassName(), element.getMethodName(), element.getLineNumber())
            );
        }

        if (threadName != null) {
            out.append(String.format(" {%s}", threadName));
        }

        return out.toString();
    }
}
