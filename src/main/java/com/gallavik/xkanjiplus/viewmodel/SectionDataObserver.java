package com.gallavik.xkanjiplus.viewmodel;

import android.support.v7.widget.RecyclerView;

/**
 * Passes wrapped-adapter changes on, and updates hasItems first so an empty wrapped adapter hides
 * all rows.
 */
class SectionDataObserver extends RecyclerView.AdapterDataObserver {
	final SectionedAdapter adapter;

	SectionDataObserver(SectionedAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onChanged() {
		adapter.hasItems = adapter.wrappedAdapter.getItemCount() > 0;
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemRangeChanged(int positionStart, int itemCount) {
		adapter.hasItems = adapter.wrappedAdapter.getItemCount() > 0;
		adapter.notifyItemRangeChanged(positionStart, itemCount);
	}
	
}
