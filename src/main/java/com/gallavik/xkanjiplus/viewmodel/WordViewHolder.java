/*
 * Caches the word TextView and the more-explain icon of a WordExplainAdapter row; findViewById
 * gives null for either if the layout lacks its id.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallavik.xkanjiplus.R;

class WordViewHolder extends RecyclerView.ViewHolder {
    TextView textView;
    ImageView moreIcon;
    final WordExplainAdapter adapter;

    public WordViewHolder(WordExplainAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        textView = (TextView) itemView.findViewById(R.id.word);
        moreIcon = (ImageView) itemView.findViewById(R.id.more_explain);
    }
}
