package com.gallavik.xkanjiplus.view;

import android.view.KeyEvent;
import android.view.View;

class WordBackKeyListener implements View.OnKeyListener {

    final WordDetailFragment fragment;

    WordBackKeyListener(WordDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes a visible kanji panel, once on the key's release, and is consumed.
            // With the panel hidden, back passes through to normal handling.
            if (fragment.kanjiListContainer.getVisibility() == View.VISIBLE) {
                if (event.getAction() == KeyEvent.ACTION_UP)
                    fragment.animateToggle(fragment.kanjiList, fragment.kanjiListContainer, false);
                handled = true;
            }
        }
        return handled;
    }
}
