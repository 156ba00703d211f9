/*
 * Caches a word TextView, a divider view and a more-explain icon, each looked up by id, for a
 * WordExplainAdapter row.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallavik.xkanjiplus.R;

class JwordViewHolder extends RecyclerView.ViewHolder {
    TextView textView;
    ImageView moreIcon;
    View divider;
    final WordExplainAdapter adapter;

    public JwordViewHolder(WordExplainAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        textView = (TextView) itemView.findViewById(R.id.jword);
        divider = itemView.findViewById(R.id.line);
        // this.itemView is the same view as the itemView parameter, since the superclass
        // constructor stores it.
        moreIcon = (ImageView) this.itemView.findViewById(R.id.more_explain);
    }
}
