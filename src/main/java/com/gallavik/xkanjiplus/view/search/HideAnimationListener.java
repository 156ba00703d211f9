/*
 * Animation listener for the end of the panel slide-out on MainWordSearchFragment: it undoes the
 * list shrink made by ResizeAnimationListener and then takes the panel out of the layout.
 */
package com.gallavik.xkanjiplus.view.search;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
  final MainWordSearchFragment fragment;
  final View target;

  HideAnimationListener(MainWordSearchFragment fragment, View target) {
    this.fragment = fragment;
    this.target = target;
  }

  @Override
  public void onAnimationStart(Animation animation) {

  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // When the slide-out ends, the list gets its full height back and the panel leaves the layout.
    // The list's own layout params are kept, so they fit whatever its parent is.
    ViewGroup.LayoutParams listLayout = fragment.wordList.getLayoutParams();
    // Set to MATCH_PARENT rather than adding the panel height back, so the list fills its parent
    // whatever height it had been shrunk to.
    listLayout.height = ViewGroup.LayoutParams.MATCH_PARENT;
    fragment.wordList.setLayoutParams(listLayout);
    target.setVisibility(View.GONE);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }
}
