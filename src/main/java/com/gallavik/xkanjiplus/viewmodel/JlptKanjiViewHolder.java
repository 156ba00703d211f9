/*
 * Caches the kanji and hanviet TextViews of a jlpt_kanji_item row. JlptKanjiAdapter may leave the
 * hanviet one empty.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gallavik.xkanjiplus.R;

class JlptKanjiViewHolder extends RecyclerView.ViewHolder {
    TextView kanjiText;
    TextView hanvietText;
    final JlptKanjiAdapter adapter;

    public JlptKanjiViewHolder(JlptKanjiAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        kanjiText = (TextView) itemView.findViewById(R.id.kanji_text);
        hanvietText = (TextView) itemView.findViewById(R.id.hanviet_text);
    }
}
