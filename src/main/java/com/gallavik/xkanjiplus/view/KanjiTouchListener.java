/*
 * On any touch, hides KanjiDetailFragment's writing view with its animation while that view is
 * visible.
 */
package com.gallavik.xkanjiplus.view;

import android.view.MotionEvent;
import android.view.View;

class KanjiTouchListener implements View.OnTouchListener {

    final KanjiDetailFragment fragment;
    final View writingLayout;

    KanjiTouchListener(KanjiDetailFragment fragment, View writingLayout) {
        this.fragment = fragment;
        this.writingLayout = writingLayout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (fragment.writingView.getVisibility() == View.VISIBLE) {
            fragment.animateVisibility(fragment.writingView, writingLayout, false);
        }
        // Every touch is consumed even when nothing was hidden, so the view's own touch handling
        // never runs.
        return true;
    }
}
