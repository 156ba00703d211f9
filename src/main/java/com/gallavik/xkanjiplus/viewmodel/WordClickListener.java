package com.gallavik.xkanjiplus.viewmodel;

import android.view.View;

import java.util.List;

/**
 * Reports the kanji list collected for one row. The list may be null or empty.
 */
class WordClickListener implements View.OnClickListener {
    final WordAdapter2 adapter;
    final List words;

    WordClickListener(WordAdapter2 adapter, List words) {
        this.adapter = adapter;
        this.words = words;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onResultsLoaded(words);
    }
}
