/*
 * Forwards each stroke update from the main screen's handwriting view to the fragment's request
 * manager. Candidates come back through a HandwritingResultCallback that holds this listener,
 * which is how the callback reaches the fragment.
 */
package com.gallavik.xkanjiplus.view.search;

import android.graphics.Point;

import com.gallavik.xkanjiplus.helper.widget.OnStrokesUpdatedListener;
import com.gallavik.xkanjiplus.helper.widget.Stroke;

import java.util.List;

class SearchRecognitionListener implements OnStrokesUpdatedListener {
  final MainWordSearchFragment fragment;

  SearchRecognitionListener(MainWordSearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onStrokesUpdated(List<Stroke> strokes) {
    // The measured size in pixels travels with the strokes and is 0 by 0 if the view has not been
    // laid out yet.
    Point screenSize = new Point(fragment.handwritingView.getMeasuredWidth(),
        fragment.handwritingView.getMeasuredHeight());
    fragment.requestManager.recognize(strokes, screenSize,
        new HandwritingResultCallback(this));
  }
}
