package com.gallavik.xkanjiplus.helper.widget;

/**
 * Encapsulates a point in the drawing with the timestamp.
 */
public class TimedPoint {
    public float x;
    public float y;
    /**
     * This becomes relative to the stroke start once passed to Stroke.
     */
    public long timestamp;

    public TimedPoint(float x, float y, long timestamp) {
        this.x = x;
        this.y = y;
        this.timestamp = timestamp;
    }
}
