/*
 * Shows the undo and clear buttons only while strokes exist and passes each change on to the
 * owner's listener.
 */
package com.gallavik.xkanjiplus.helper.widget;

import android.view.View;

import java.util.List;

class StrokeVisibilityListener implements OnStrokesChangedListener {
    final HandwritingView owner;

    StrokeVisibilityListener(HandwritingView owner) {
        this.owner = owner;
    }

    @Override
    public void onStrokesChanged(List<Stroke> strokes) {
        // An empty list hides both buttons with GONE, so they also give up their layout space.
        if (strokes.size() == 0) {
            owner.undoButton.setVisibility(View.GONE);
            owner.clearButton.setVisibility(View.GONE);
        } else {
            owner.undoButton.setVisibility(View.VISIBLE);
            owner.clearButton.setVisibility(View.VISIBLE);
        }
        // Without an owner listener the strokes are not passed on.
        if (owner.listener != null) {
            owner.listener.onStrokesUpdated(strokes);
        }
    }

}
