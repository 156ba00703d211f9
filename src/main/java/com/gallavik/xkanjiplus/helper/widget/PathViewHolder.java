/*
 * Holds one PathListAdapter cell, caching the DrawAnimateView found under R.id.path_view so
 * binding can set its paths without another lookup.
 */
package com.gallavik.xkanjiplus.helper.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gallavik.xkanjiplus.R;

class PathViewHolder extends RecyclerView.ViewHolder {
    final PathListAdapter adapter;
    DrawAnimateView pathView;

    public PathViewHolder(PathListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        pathView = (DrawAnimateView) itemView.findViewById(R.id.path_view);
    }
}
