/*
 * Handles a tap on a collection row. In selection mode it toggles that row's position; otherwise
 * it sends the adapter's type and the hit's index to the item listener.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.os.Bundle;
import android.view.View;

import com.gallavik.xkanjiplus.core.SearchHit;

class CollectionClickListener implements View.OnClickListener {
    final CollectionAdapter adapter;
    final int position;
    final SearchHit collection;

    CollectionClickListener(CollectionAdapter adapter, int position, SearchHit collection) {
        this.adapter = adapter;
        this.position = position;
        this.collection = collection;
    }

    @Override
    public void onClick(View view) {
        if (adapter.isSelectionMode()) {
            adapter.toggleSelection(position);
        } else {
            Bundle args = new Bundle();
            args.putInt("type", adapter.type);
            args.putInt("collection", collection.getIndex());

            // The tapped row view is passed along with the code 9, unchanged.
            adapter.listener.onItemClick(view, 9, args);
        }
    }
}
