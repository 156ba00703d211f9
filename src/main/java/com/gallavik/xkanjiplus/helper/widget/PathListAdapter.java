/*
 * Feeds a RecyclerView grid in which item i shows the first i+1 path strings of a list, so each
 * cell draws one path more than the one before.
 */
package com.gallavik.xkanjiplus.helper.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gallavik.xkanjiplus.R;

import java.util.ArrayList;
import java.util.List;

class PathListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<List<String>> pathLists;
    final WritingView view;

    public PathListAdapter(WritingView view, List list) {
        pathLists = new ArrayList<>();
        this.view = view;
        // Three paths [a, b, c] give items [a], [a, b], [a, b, c]; an empty list gives no items.
        for (int i = 0; i < list.size(); i++) {
            pathLists.add(list.subList(0, i + 1));
        }
    }

    @Override
    public int getItemCount() {
        return pathLists.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int viewType) {
        Context c = p.getContext();
        View v = LayoutInflater.from(c).inflate(R.layout.path_view_item, p, false);
        return new PathViewHolder(this, v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PathViewHolder h = (PathViewHolder) holder;
        // Each bind hands the cell's prefix to its DrawAnimateView.
        h.pathView.setSVGPaths(pathLists.get(position));
    }
}
