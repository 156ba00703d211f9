/*
 * Displays a list of SearchHit collections in a RecyclerView. Each collection_item row shows the
 * hit's key and how many parts it has. Binding gives each row a CollectionClickListener holding
 * this adapter, the row position and the hit, and that listener reads the adapter's type and
 * listener fields when tapped.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gallavik.xkanjiplus.R;
import com.gallavik.xkanjiplus.core.SearchHit;
import com.gallavik.xkanjiplus.helper.widget.SelectableAdapter;
import com.gallavik.xkanjiplus.view.ItemClickListener;

import java.util.List;

public class CollectionAdapter extends SelectableAdapter {
    private List<SearchHit> collections;
    final ItemClickListener listener;
    int type;

    /**
     * The list is raw-typed and stored by reference, so every element must be a SearchHit or the
     * get in onBindViewHolder throws ClassCastException.
     */
    public CollectionAdapter(List collections, ItemClickListener listener, int type) {
        this.collections = collections;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return collections.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.collection_item, parent, false);

        return new CollectionViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CollectionViewHolder collectionHolder = (CollectionViewHolder) holder;
        SearchHit collection = collections.get(position);

        collectionHolder.nameText.setText(collection.getKey());
        // The count becomes a String first because TextView.setText(int) treats a bare int as a
        // string resource id.
        collectionHolder.countText.setText(collection.getParts().size() + "");

        // A new listener replaces the old one on each bind, so a recycled row reports its current
        // position and hit.
        collectionHolder.itemView.setOnClickListener(
                new CollectionClickListener(this, position, collection));
    }
}
