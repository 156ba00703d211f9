package com.gallavik.xkanjiplus.viewmodel;

import android.support.v7.widget.RecyclerView;

/**
 * Passes wrapped-adapter changes on, and updates hasItems first so an empty wrapped adapter hides
 * all rows. Insertions and removals refresh every row, as header positions follow the wrapped ones.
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
		// The range is shifted past the headers before it, and takes in the headers inside it.
		int start = adapter.toSectionedPosition(positionStart);
		adapter.notifyItemRangeChanged(start,
				adapter.toSectionedPosition(positionStart + itemCount - 1) - start + 1);
	}

	@Override
	public void onItemRangeInserted(int positionStart, int itemCount) {
		onChanged();
	}

	@Override
	public void onItemRangeRemoved(int positionStart, int itemCount) {
		onChanged();
	}
	
}
