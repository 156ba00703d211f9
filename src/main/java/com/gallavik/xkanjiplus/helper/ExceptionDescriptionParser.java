/*
 * Builds a short crash description for analytics: the simple class name of the root cause from the
 * inherited getCause, the frame the base parser picks as best, and the thread name. For example:
 * "NullPointerException (@com.example.Foo:bar:42) {main}".
 */
package com.gallavik.xkanjiplus.helper;

import android.content.Context;

import com.google.android.gms.analytics.StandardExceptionParser;

import java.util.Collection;

/*
    Android 收集运行时错误日志
 */
public class ExceptionDescriptionParser extends StandardExceptionParser {


    public ExceptionDescriptionParser(Context context, Collection<String> additionalPackages) {
        super(context, additionalPackages);
    }

    @Override
    public String getDescription(String thread, Throwable throwable) {
        Throwable rootCause = getCause(throwable);
        StackTraceElement element = getBestStackTraceElement(rootCause);
        return getDescription(rootCause, element, thread);
    }

    @Override
    protected String getDescription(Throwable cause, StackTraceElement innerMostStackTraceElement, String threadName) {
        StringBuilder sb = new StringBuilder();
        sb.append(cause.getClass().getSimpleName());

        // Each part is added only when it is present, so a null frame and a null thread leave only
        // the class name.
        if (innerMostStackTraceElement != null) {
            sb.append(String.format(" (@%s:%s:%s)", innerMostStackTraceElement.getClassName(), innerMostStackTraceElement
                    .getMethodName(), innerMostStackTraceElement.getLineNumber()));
        }

        if (threadName != null) {
            sb.append(String.format(" {%s}", threadName));
        }
        return sb.toString();
    }

}
