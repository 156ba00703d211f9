/*
 * Holds a drawn path with its timed points, rebasing the points' timestamps so the earliest
 * becomes zero.
 */
package com.gallavik.xkanjiplus.helper.widget;

import android.graphics.Path;

import java.util.List;

/**
 * Stroke representation in Android
 */
public class Stroke {
    public Path path;
    public List<TimedPoint> points;

    public Stroke(Path path, List<TimedPoint> points) {
        this.path = path;
        this.points = points;

        if (points != null && points.size() > 0) {
            long startTime = points.get(0).timestamp;
            for (TimedPoint point : points) {
                startTime = point.timestamp < startTime ? point.timestamp : startTime;
            }
            // normalize time relative to the earliest point
            for (int i = 0; i < points.size(); ++i) {
                // Timestamps are shifted in place, so the caller's list and points change too;
                // times 500, 520, 560 become 0, 20, 60.
                this.points.get(i).timestamp -= startTime;
            }
        }
    }
}
