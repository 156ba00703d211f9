/*
 * Notified by WritingControlClickListener after each playback button's action runs.
 */
package com.gallavik.xkanjiplus.helper.widget;

public interface WritingControlListener {
    void onBackward();
    void onForward();
    void onAutoplay();
    void onPause();
}
