/*
 * Callback receiving a list of strokes; StrokeVisibilityListener forwards changes to it.
 */
package com.gallavik.xkanjiplus.helper.widget;

import java.util.List;

public interface OnStrokesUpdatedListener {
    void onStrokesUpdated(List<Stroke> strokes);
}
