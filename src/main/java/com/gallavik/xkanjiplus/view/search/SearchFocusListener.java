/*
 * When the main search field gains focus, a visible handwriting panel slides out so that keyboard
 * and handwriting input are not shown together. Losing focus does nothing.
 */
package com.gallavik.xkanjiplus.view.search;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {
  final MainWordSearchFragment fragment;

  SearchFocusListener(MainWordSearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFocusChange(View view, boolean focused) {
    if (focused) {
      // automatically animate out if other option is visible
      if (fragment.handwritingView.getVisibility() == View.VISIBLE) {
        // The call goes through the static helper because animateVisibility is private to the
        // fragment.
        MainWordSearchFragment.runVisibilityAnimation(fragment, fragment.handwritingView, false);
      }
    }
  }
}
