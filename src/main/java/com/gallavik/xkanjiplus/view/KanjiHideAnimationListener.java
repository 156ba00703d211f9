package com.gallavik.xkanjiplus.view;

import android.view.View;
import android.view.animation.Animation;

class KanjiHideAnimationListener implements Animation.AnimationListener {

    final KanjiDetailFragment fragment;
    final View firstView;
    final View secondView;

    KanjiHideAnimationListener(KanjiDetailFragment fragment, View firstView, View secondView) {
        this.fragment = fragment;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public void onAnimationStart(Animation animation) { }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Both views become GONE only when the slide-out ends, so they stay visible and drawn
        // while it plays.
        firstView.setVisibility(View.GONE);
        secondView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) { }
}
