/*
 * Lists KanjiItem rows showing the kanji, its getKunread text and its getHanviet text, and
 * attaches a KanjiClickListener to each. The RecyclerView callbacks only delegate to the public
 * createKanjiHolder and bindKanji.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gallavik.xkanjiplus.R;
import com.gallavik.xkanjiplus.model.KanjiItem;
import com.gallavik.xkanjiplus.view.ItemClickListener;

import java.util.List;

/**
 * Uses the raw Adapter type, so onBindViewHolder casts to KanjiInfoViewHolder, which
 * createKanjiHolder provides.
 */
public class KanjiAdapter extends RecyclerView.Adapter {
    private List<KanjiItem> kanjis;
    /**
     * May be null; KanjiClickListener then ignores taps.
     */
    ItemClickListener listener;

    public KanjiAdapter(List<KanjiItem> kanjis, ItemClickListener listener) {
        this.kanjis = kanjis;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return kanjis.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createKanjiHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindKanji((KanjiInfoViewHolder) holder, position);
    }

    public void bindKanji(KanjiInfoViewHolder holder, int position) {
        final KanjiItem kanji = kanjis.get(position);

        holder.kanjiText.setText(kanji.getKanji());
        holder.kunReadText.setText(kanji.getKunread());
        holder.hanvietText.setText(kanji.getHanviet());

        // A fresh listener per bind keeps a recycled row tied to its current kanji.
        holder.itemView.setOnClickListener(new KanjiClickListener(this, kanji, holder));
    }

    public KanjiInfoViewHolder createKanjiHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.kanji_item, parent, false);
        return new KanjiInfoViewHolder(this, view);
    }
}
