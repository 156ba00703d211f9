/*
 * On every touch of its view, calls the adapter listener's onResultsLoaded with null.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.view.MotionEvent;
import android.view.View;

class WordTouchListener implements View.OnTouchListener {
    final WordExplainAdapter adapter;

    WordTouchListener(WordExplainAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        adapter.listener.onResultsLoaded(null);
        // Returning false leaves the event unconsumed, so clicks and scrolling still receive it.
        return false;
    }
}
