package com.gallavik.xkanjiplus.view;

import android.view.KeyEvent;
import android.view.View;

class KanjiKeyListener implements View.OnKeyListener {

    final KanjiDetailFragment fragment;
    final View view;

    KanjiKeyListener(KanjiDetailFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean handled = false;
        // Back is consumed only while the writing view is visible, and hides it once, on the key's
        // release. The stored this.view, not the event's view, is animated.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fragment.writingView.getVisibility() == View.VISIBLE) {
                if (event.getAction() == KeyEvent.ACTION_UP)
                    fragment.animateVisibility(fragment.writingView, this.view, false);
                handled = true;
            }
        }
        return handled;
    }
}
