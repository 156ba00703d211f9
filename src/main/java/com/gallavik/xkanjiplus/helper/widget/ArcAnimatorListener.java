/*
 * Animator listener tied to one CircularProgressDrawable: only repeat events matter, each calling
 * the drawable's advanceStep, while start, end and cancel do nothing.
 */
package com.gallavik.xkanjiplus.helper.widget;

import android.animation.Animator;

class ArcAnimatorListener implements Animator.AnimatorListener {
    /**
     * The drawable whose step is advanced, set once in the constructor.
     */
    final CircularProgressDrawable owner;

    ArcAnimatorListener(CircularProgressDrawable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // Each arc cycle flips which end of the segment moves.
        owner.advanceStep();
    }
}
