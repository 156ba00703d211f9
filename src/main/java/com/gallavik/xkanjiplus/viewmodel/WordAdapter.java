/*
 * RecyclerView adapter that lists dictionary entries as single-text rows. Each row inflates
 * word_item and shows the entry's keyword. A click hands the entry to a WordEntryClickListener
 * built with this adapter, which can reach clickHandler. The list is kept by reference, so outside
 * changes to it appear only after the caller notifies the adapter.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallavik.xkanjiplus.R;
import com.gallavik.xkanjiplus.model.DictEntry;
import com.gallavik.xkanjiplus.view.ItemClickListener;

import java.util.List;

public class WordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<DictEntry> words;
    ItemClickListener clickHandler;

    public WordAdapter(List<DictEntry> words, ItemClickListener clickHandler) {
        this.words = words;
        this.clickHandler = clickHandler;
    }

    @Override
    public int getItemCount() {
        // The row count always follows the list's current size.
        return words.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View entryView = LayoutInflater.from(parent.getContext()).inflate(R.layout.word_item, parent, false);
        return new WordEntryViewHolder(this, entryView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only WordEntryViewHolder.
        WordEntryViewHolder wordHolder = (WordEntryViewHolder) holder;
        // The root view of word_item must be a TextView, because itemView is cast to one directly
        // on the next line.
        DictEntry word = words.get(position);
        ((TextView) wordHolder.itemView).setText(word.getKeyword());
        // A fresh listener is set on every bind, so a recycled row reports the entry now at its
        // position, not the one it first showed.
        wordHolder.itemView.setOnClickListener(new WordEntryClickListener(this, word));
    }
}
