/*
 * Lists KanjiItem entries as the kanji plus an optional hanviet line, controlled by the
 * showReading flag. Each bound row gets a JlptKanjiClickListener that reports the kanji string.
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

public class JlptKanjiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<KanjiItem> kanjis;
    ItemClickListener listener;
    /**
     * Read only at bind time. setShowReading does not redraw rows already on screen, so the caller
     * must notify the adapter before they change.
     */
    private boolean showReading = true;

    public JlptKanjiAdapter(List<KanjiItem> kanjis, ItemClickListener listener) {
        this.kanjis = kanjis;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return kanjis.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.jlpt_kanji_item, parent, false);
        return new JlptKanjiViewHolder(this, view);
    }

    public void setShowReading(boolean showReading) {
        this.showReading = showReading;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        JlptKanjiViewHolder kanjiHolder = (JlptKanjiViewHolder) holder;
        KanjiItem kanji = kanjis.get(position);
        kanjiHolder.kanjiText.setText(kanji.getKanji());
        if (showReading) {
            kanjiHolder.hanvietText.setText(kanji.getHanviet());
        } else {
            // Clearing is needed because a recycled holder would otherwise keep the text from its
            // previous item.
            kanjiHolder.hanvietText.setText("");
        }

        kanjiHolder.itemView.setOnClickListener(
                new JlptKanjiClickListener(this, kanji, kanjiHolder));
    }
}
