/*
 * Completes animateToggle's hide for WordDetailFragment by setting the list and its container to
 * GONE only after the slide-out ends.
 */
package com.gallavik.xkanjiplus.view;

import android.view.View;
import android.view.animation.Animation;

class WordHideAnimationListener implements Animation.AnimationListener {

    final WordDetailFragment fragment;
    final View animatedView;
    final View containerView;

    WordHideAnimationListener(WordDetailFragment fragment, View animatedView, View containerView) {
        this.fragment = fragment;
        this.animatedView = animatedView;
        this.containerView = containerView;
    }

    @Override
    public void onAnimationStart(Animation animation) { }

    @Override
    public void onAnimationEnd(Animation animation) {
        // animateToggle checks containerView, so during a hide the panel still counts as visible
        // until this runs.
        animatedView.setVisibility(View.GONE);
        // Once the container is GONE, a later show request gets past animateToggle's early return
        // again.
        containerView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) { }
}
