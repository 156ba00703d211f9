/*
 * Animation listener for the end of the panel slide-in on MainWordSearchFragment: it gives the
 * word list a fixed height that leaves room for the panel, a change that HideAnimationListener
 * later reverses.
 */
package com.gallavik.xkanjiplus.view.search;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

class ResizeAnimationListener implements Animation.AnimationListener {
  final MainWordSearchFragment fragment;
  final View target;

  ResizeAnimationListener(MainWordSearchFragment fragment, View target) {
    this.fragment = fragment;
    this.target = target;
  }

  @Override
  public void onAnimationStart(Animation animation) {

  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // After the panel slides in, the list shrinks by the panel's height, e.g. a 1200 px list with
    // a 400 px panel leaves 800 px.
    ViewGroup.LayoutParams listLayout = fragment.wordList.getLayoutParams();
    // A fixed pixel height, so the list no longer follows its parent until it is reset to
    // MATCH_PARENT.
    listLayout.height = fragment.wordList.getMeasuredHeight() - target.getMeasuredHeight();
    fragment.wordList.setLayoutParams(listLayout);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }
}
