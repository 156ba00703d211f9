/*
 * Lists GrammarItem rows that show level, meaning and grammar text, and attaches a
 * GrammarClickListener to each. The RecyclerView callbacks only delegate to the public
 * createGrammarHolder and bindGrammar. The index map given at construction is returned unchanged
 * through IndexMapProvider.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gallavik.xkanjiplus.R;
import com.gallavik.xkanjiplus.helper.widget.IndexMapProvider;
import com.gallavik.xkanjiplus.model.GrammarItem;
import com.gallavik.xkanjiplus.view.ItemClickListener;

import java.util.HashMap;
import java.util.List;

/**
 * Extends the raw Adapter type, so onBindViewHolder must cast, and every holder it gets has to
 * come from createGrammarHolder.
 */
public class GrammarAdapter extends RecyclerView.Adapter implements IndexMapProvider {
    private List<GrammarItem> items;
    private final HashMap<String, Integer> indexMap;
    /**
     * May be null; GrammarClickListener then ignores taps.
     */
    ItemClickListener listener;

    public GrammarAdapter(List<GrammarItem> items, HashMap<String, Integer> indexMap,
                          ItemClickListener listener) {
        this.items = items;
        this.indexMap = indexMap;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGrammarHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGrammar((GrammarViewHolder) holder, position);
    }

    public void bindGrammar(GrammarViewHolder holder, int position) {
        final GrammarItem grammar = items.get(position);

        holder.levelText.setText(grammar.getLevel());
        holder.meaningText.setText(grammar.getMeaning());
        holder.grammarText.setText(grammar.getGrammar());

        // Each bind installs a fresh listener holding this row's item and holder. It replaces the
        // listener left by earlier use of the recycled view.
        holder.itemView.setOnClickListener(new GrammarClickListener(this, grammar, holder));
    }

    @Override
    public HashMap<String, Integer> getIndexMap() {
        // Returns the very map instance given to the constructor, not a copy.
        return indexMap;
    }

    public GrammarViewHolder createGrammarHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grammar_item, parent, false);

        return new GrammarViewHolder(this, view);
    }
}
