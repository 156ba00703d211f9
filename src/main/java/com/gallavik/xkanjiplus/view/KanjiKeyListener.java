package com.gallavik.xkanjiplus.view;

import android.view.KeyEvent;
import android.view.View;

class KanjiKeyListener implements View.OnKeyListener {

    final KanjiDetailFragment fragment;
    final View writingLayout;

    KanjiKeyListener(KanjiDetailFragment fragment, View writingLayout) {
        this.fragment = fragment;
        this.writingLayout = writingLayout;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean handled = false;
        // Back is consumed only while the writing view is visible, and hides it once, on the key's
        // release.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fragment.writingView.getVisibility() == View.VISIBLE) {
                if (event.getAction() == KeyEvent.ACTION_UP)
                    fragment.animateVisibility(fragment.writingView, writingLayout, false);
                handled = true;
            }
        }
        return handled;
    }
}
