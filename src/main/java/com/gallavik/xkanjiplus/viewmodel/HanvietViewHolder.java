/*
 * Holds a WordExplainAdapter row whose root view is a single TextView.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

class HanvietViewHolder extends RecyclerView.ViewHolder {
    TextView textView;
    final WordExplainAdapter adapter;

    public HanvietViewHolder(WordExplainAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Any other root type makes this cast throw ClassCastException.
        textView = (TextView) itemView;
    }
}
