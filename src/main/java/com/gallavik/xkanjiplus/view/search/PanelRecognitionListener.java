/*
 * Sends each stroke update from KanjiFragment's handwriting view to the shared request manager.
 * Results come back through a new PanelRecognitionCallback.
 */
package com.gallavik.xkanjiplus.view.search;

import android.graphics.Point;

import com.gallavik.xkanjiplus.helper.widget.OnStrokesUpdatedListener;
import com.gallavik.xkanjiplus.helper.widget.Stroke;

import java.util.List;

class PanelRecognitionListener implements OnStrokesUpdatedListener {
  final KanjiFragment panel;

  PanelRecognitionListener(KanjiFragment panel) {
    this.panel = panel;
  }

  @Override
  public void onStrokesUpdated(List<Stroke> strokes) {
    // The view's measured size goes along with the strokes; before the view is measured, both
    // values are 0.
    Point screenSize = new Point(panel.handwritingView.getMeasuredWidth(),
        panel.handwritingView.getMeasuredHeight());
    // Every update starts a new request with its own callback, so one drawing session can issue
    // many requests.
    panel.requestManager.recognize(strokes, screenSize,
        new PanelRecognitionCallback(this));
  }
}
