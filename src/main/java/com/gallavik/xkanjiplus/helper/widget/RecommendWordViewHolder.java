/*
 * Caches the TextView under R.id.recommend_word_item for one suggestion cell and keeps the owning
 * RecommendHandwritingView so cell code can reach it.
 */
package com.gallavik.xkanjiplus.helper.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gallavik.xkanjiplus.R;

class RecommendWordViewHolder extends RecyclerView.ViewHolder {
    TextView wordView;
    final RecommendHandwritingView owner;

    public RecommendWordViewHolder(RecommendHandwritingView owner, View v) {
        super(v);
        this.owner = owner;
        wordView = (TextView)v.findViewById(R.id.recommend_word_item);
    }
}
