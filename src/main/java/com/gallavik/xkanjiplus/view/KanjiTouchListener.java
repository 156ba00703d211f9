package com.gallavik.xkanjiplus.view;

import android.view.MotionEvent;
import android.view.View;

class KanjiTouchListener implements View.OnTouchListener {

    final KanjiDetailFragment fragment;
    final View view;

    KanjiTouchListener(KanjiDetailFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (fragment.writingView.getVisibility() == View.VISIBLE) {
            fragment.animateVisibility(fragment.writingView, view, false);
        }
        return true;
    }
}
