/*
 * Key listener that lets the back key dismiss MainWordSearchFragment's handwriting panel: it
 * clears the strokes, starts the fragment's hide animation on the panel and reports the key as
 * handled.
 */
package com.gallavik.xkanjiplus.view.search;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
  final MainWordSearchFragment fragment;

  BackKeyListener(MainWordSearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
    // Back closes an open handwriting panel first and consumes the key. Otherwise it returns false
    // so back proceeds normally.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // A GONE or INVISIBLE panel falls through to the final false.
      if (fragment.handwritingView.getVisibility() == View.VISIBLE) {
        // Drawn strokes are discarded before the handwriting panel slides out.
        fragment.handwritingView.clear();
        MainWordSearchFragment.runVisibilityAnimation(fragment, fragment.handwritingView, false);
        return true;
      }
    }
    return false;
  }
}
