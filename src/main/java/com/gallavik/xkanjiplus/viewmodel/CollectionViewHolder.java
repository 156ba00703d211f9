/*
 * Caches the name and count TextViews of a collection_item row so binding skips repeated lookups;
 * findViewById gives null for either if the layout lacks its id.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gallavik.xkanjiplus.R;

class CollectionViewHolder extends RecyclerView.ViewHolder {
    TextView nameText;
    TextView countText;
    final CollectionAdapter adapter;

    public CollectionViewHolder(CollectionAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        nameText = (TextView) itemView.findViewById(R.id.collect_name);
        countText = (TextView) itemView.findViewById(R.id.collect_count);
    }
}
