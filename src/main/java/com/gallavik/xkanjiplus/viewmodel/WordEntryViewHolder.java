/*
 * Row holder for WordAdapter's list that keeps the row view and a reference back to the adapter
 * that created it.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Keeps a link to its adapter. WordAdapter fills the row's text and click handling.
 */
class WordEntryViewHolder extends RecyclerView.ViewHolder {
    final WordAdapter adapter;

    public WordEntryViewHolder(WordAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
