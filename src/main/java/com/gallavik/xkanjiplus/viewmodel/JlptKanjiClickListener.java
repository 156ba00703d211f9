/*
 * Sends the tapped kanji string under "kanji" to the adapter's listener, with code 3 and the kanji
 * TextView as the view.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.os.Bundle;
import android.view.View;

import com.gallavik.xkanjiplus.model.KanjiItem;

class JlptKanjiClickListener implements View.OnClickListener {
    final KanjiItem kanji;
    final JlptKanjiViewHolder holder;
    final JlptKanjiAdapter adapter;

    JlptKanjiClickListener(JlptKanjiAdapter adapter, KanjiItem kanji, JlptKanjiViewHolder holder) {
        this.adapter = adapter;
        this.kanji = kanji;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Bundle args = new Bundle();
        args.putString("kanji", kanji.getKanji());

        adapter.listener.onItemClick(holder.kanjiText, 3, args);
    }
}
