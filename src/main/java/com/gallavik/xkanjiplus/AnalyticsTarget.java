/*
 * Keys the EnumMap in Analytics; each constant gets its own cached Tracker.
 */
package com.gallavik.xkanjiplus;

/**
 * The trackers Analytics hands out; the app has one.
 */
public enum AnalyticsTarget {
    APP
}
