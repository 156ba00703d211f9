package com.gallavik.xkanjiplus.view;

import android.view.View;
import android.view.animation.Animation;

class WordHideAnimationListener implements Animation.AnimationListener {

    final WordDetailFragment fragment;
    final View firstView;
    final View secondView;

    WordHideAnimationListener(WordDetailFragment fragment, View firstView, View secondView) {
        this.fragment = fragment;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public void onAnimationStart(Animation animation) { }

    @Override
    public void onAnimationEnd(Animation animation) {
        // animateToggle checks secondView, so during a hide the panel still counts as visible
        // until this runs.
        firstView.setVisibility(View.GONE);
        secondView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) { }
}
