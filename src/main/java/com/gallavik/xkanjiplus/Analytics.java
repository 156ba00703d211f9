/*
 * Keeps one process-wide Analytics, created lazily under the class lock, and a per-target cache of
 * Tracker objects. Repeated getTracker calls for the same target return the same instance.
 */
package com.gallavik.xkanjiplus;

import com.google.android.gms.analytics.Tracker;

import java.util.EnumMap;
import java.util.Map;

/**
 * Hands out the app's analytics tracker, one per target, created on first use.
 */
public class Analytics {
    private static Analytics instance;

    private final Map<AnalyticsTarget, Tracker> trackers = new EnumMap<>(AnalyticsTarget.class);

    private Analytics() {
    }

    public static synchronized Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    /**
     * Synchronized so that two threads asking for the same target cannot each create a Tracker and
     * overwrite the other's entry.
     */
    public synchronized Tracker getTracker(AnalyticsTarget target) {
        Tracker tracker = trackers.get(target);
        if (tracker == null) {
            tracker = new Tracker();
            trackers.put(target, tracker);
        }
        return tracker;
    }
}
