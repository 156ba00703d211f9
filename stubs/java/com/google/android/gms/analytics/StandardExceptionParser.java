// Stand-in for Google Analytics' StandardExceptionParser: it only describes exceptions; nothing is
// sent anywhere.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StandardExceptionParser {
    private final List<String> includedPackages = new ArrayList<>();

    /**
     * Stack frames from the app's own package or one of additionalPackages are preferred when
     * describing an exception.
     */
    public StandardExceptionParser(Context context, Collection<String> additionalPackages) {
        includedPackages.add(context.getPackageName());
        if (additionalPackages != null) {
            includedPackages.addAll(additionalPackages);
        }
    }

    public String getDescription(String threadName, Throwable t) {
        return getDescription(getCause(t), getBestStackTraceElement(getCause(t)), threadName);
    }

    /**
     * The innermost cause of t.
     */
    protected Throwable getCause(Throwable t) {
        Throwable result = t;
        while (result.getCause() != null) {
            result = result.getCause();
        }
        return result;
    }

    /**
     * The first frame in an included package, else the first frame; null when there is none.
     */
    protected StackTraceElement getBestStackTraceElement(Throwable t) {
        StackTraceElement[] elements = t.getStackTrace();
        if (elements == null || elements.length == 0) {
            return null;
        }
        for (StackTraceElement element : elements) {
            for (String packageName : includedPackages) {
                if (element.getClassName().startsWith(packageName)) {
                    return element;
                }
            }
        }
        return elements[0];
    }

    protected String getDescription(Throwable cause, StackTraceElement element, String threadName) {
        StringBuilder sb = new StringBuilder();
        sb.append(cause.getClass().getSimpleName());
        if (element != null) {
            sb.append(String.format(" (@%s:%s:%s)", element.getClassName(), element.getMethodName(),
                    element.getLineNumber()));
        }
        if (threadName != null) {
            sb.append(String.format(" {%s}", threadName));
        }
        return sb.toString();
    }
}
