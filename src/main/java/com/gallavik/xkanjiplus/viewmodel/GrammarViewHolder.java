/*
 * Caches the level, grammar and meaning TextViews of a grammar_item row. GrammarAdapter fills
 * them, and GrammarClickListener passes grammarText to the item listener.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gallavik.xkanjiplus.R;

public class GrammarViewHolder extends RecyclerView.ViewHolder {
    TextView levelText;
    TextView grammarText;
    TextView meaningText;
    final GrammarAdapter adapter;

    public GrammarViewHolder(GrammarAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        levelText = (TextView) itemView.findViewById(R.id.level_text);
        grammarText = (TextView) itemView.findViewById(R.id.grammar_text);
        meaningText = (TextView) itemView.findViewById(R.id.meaning_text);
    }
}
