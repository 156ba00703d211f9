// Stand-in for Google Analytics' StandardExceptionParser: nothing creates its only subclass,
// helper/ExceptionDescriptionParser, so it keeps just the members that subclass overrides or calls;
// nothing is sent anywhere.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.Collection;

public class StandardExceptionParser {

    public StandardExceptionParser(Context context, Collection<String> additionalPackages) {
    }

    public String getDescription(String threadName, Throwable t) {
        return getDescription(getCause(t), getBestStackTraceElement(getCause(t)), threadName);
    }

    protected Throwable getCause(Throwable t) {
        // Returns t itself, while the library's parser follows getCause down to the root cause.
        return t;
    }

    protected StackTraceElement getBestStackTraceElement(Throwable t) {
        return null;
    }

    protected String getDescription(Throwable cause, StackTraceElement element, String threadName) {
        return cause.getClass().getSimpleName();
    }
}
