package com.gallavik.xkanjiplus.helper.widget;

/**
 * A callback for when the selection changes.
 */
public interface OnSelectionChangedListener {
    /**
     * Receives the selection start and end, plus the preSelEnd value.
     */
    void onSelectionChanged(int selStart, int selEnd, int preSelEnd);
}
