package com.gallavik.xkanjiplus.helper.widget;

import java.util.List;

/**
 * A callback for when the stroke changes.
 */
public interface OnStrokesChangedListener {
    /**
     * Receives the whole stroke list; an empty list means no strokes remain.
     */
    public void onStrokesChanged(List<Stroke> strokes);
}
