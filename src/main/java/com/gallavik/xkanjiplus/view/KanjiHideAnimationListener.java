/*
 * Ends a hide animation started by KanjiDetailFragment. Both views stay visible while it plays,
 * and they are set to GONE only when it finishes: the animated view first, then the container.
 */
package com.gallavik.xkanjiplus.view;

import android.view.View;
import android.view.animation.Animation;

class KanjiHideAnimationListener implements Animation.AnimationListener {

    final KanjiDetailFragment fragment;
    final View animatedView;
    final View containerView;

    KanjiHideAnimationListener(KanjiDetailFragment fragment, View animatedView, View containerView) {
        this.fragment = fragment;
        this.animatedView = animatedView;
        this.containerView = containerView;
    }

    @Override
    public void onAnimationStart(Animation animation) { }

    @Override
    public void onAnimationEnd(Animation animation) {
        animatedView.setVisibility(View.GONE);
        containerView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) { }
}
