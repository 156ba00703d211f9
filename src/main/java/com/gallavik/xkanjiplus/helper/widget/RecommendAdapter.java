/*
 * Binds the owner's recommended words to inflated item views, each with a click listener carrying
 * its word. Count and items are read from the owner's list on every call, so that list must change
 * together with a notify call, as RecommendItemClickListener does.
 */
package com.gallavik.xkanjiplus.helper.widget;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gallavik.xkanjiplus.R;

class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final RecommendHandwritingView owner;

    RecommendAdapter(RecommendHandwritingView owner){
        this.owner = owner;
    }

    @Override
    public int getItemCount() {
        return owner.recommendWords.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.handwriting_recommend_item, parent, false);
        return new RecommendWordViewHolder(owner, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final RecommendWordViewHolder wordViewHolder = (RecommendWordViewHolder) holder;
        final String word = owner.recommendWords.get(position);
        wordViewHolder.wordView.setText(word.toString());
        // A fresh listener is set on each bind so a recycled holder never keeps a previous word.
        wordViewHolder.wordView.setOnClickListener(new RecommendItemClickListener(RecommendAdapter.this, word));
    }
}
