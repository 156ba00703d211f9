/*
 * Click handler for explanation rows that hands a kanji list, prepared when the row was bound, to
 * the adapter's ResultsListener.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.view.View;

import java.util.List;

/**
 * Reports the kanji list collected for one row. The list may be null or empty.
 */
class KanjiLookupClickListener implements View.OnClickListener {
    final WordExplainAdapter adapter;
    final List kanjis;

    KanjiLookupClickListener(WordExplainAdapter adapter, List kanjis) {
        this.adapter = adapter;
        this.kanjis = kanjis;
    }

    @Override
    public void onClick(View view) {
        // Passes the list captured at bind time as it is, null included.
        adapter.listener.onResultsLoaded(kanjis);
    }
}
