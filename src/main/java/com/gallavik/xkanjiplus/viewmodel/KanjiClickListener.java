/*
 * Reports a tapped kanji string under "kanji", with code 3 and the kanji TextView as the view, to
 * the adapter's listener.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.os.Bundle;
import android.view.View;

import com.gallavik.xkanjiplus.model.KanjiItem;

class KanjiClickListener implements View.OnClickListener {
    final KanjiAdapter adapter;
    final KanjiItem kanji;
    final KanjiInfoViewHolder holder;

    KanjiClickListener(KanjiAdapter adapter, KanjiItem kanji, KanjiInfoViewHolder holder) {
        this.adapter = adapter;
        this.kanji = kanji;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // When no listener is set, the tap is ignored.
        if(adapter.listener != null) {
            Bundle args = new Bundle();
            args.putString("kanji", kanji.getKanji());

            adapter.listener.onItemClick(holder.kanjiText, 3, args);
        }
    }
}
