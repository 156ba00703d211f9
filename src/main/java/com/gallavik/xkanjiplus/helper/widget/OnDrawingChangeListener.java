package com.gallavik.xkanjiplus.helper.widget;

/**
 * A callback for when the drawing state changes.
 */
public interface OnDrawingChangeListener {
    /**
     * Receives the current stroke index, the old state and the new state.
     */
    void onDrawingChange(int strokeIndex, int oldState, int newState);
}
