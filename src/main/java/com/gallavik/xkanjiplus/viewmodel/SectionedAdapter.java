package com.gallavik.xkanjiplus.viewmodel;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gallavik.xkanjiplus.R;

import java.util.Arrays;

/**
 * Wraps another adapter and inserts header rows. Header positions are the keys of headers; every
 * other position maps back to the wrapped adapter.
 */
public class SectionedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	boolean hasItems = true;
	private SparseArray<RadicalSection> headers = new SparseArray<RadicalSection>();
	RecyclerView.Adapter wrappedAdapter;
	private final Context context;
	private RecyclerView recyclerView;

	public SectionedAdapter(Context context, RecyclerView recyclerView,
			RecyclerView.Adapter adapter) {
		this.wrappedAdapter = adapter;
		this.context = context;
		this.recyclerView = recyclerView;
		wrappedAdapter.registerAdapterDataObserver(new SectionDataObserver(this));
        // The RecyclerView must already have a GridLayoutManager, or this cast fails.
        GridLayoutManager layoutManager = (GridLayoutManager) this.recyclerView.getLayoutManager();
        layoutManager.setSpanSizeLookup(new SectionSpanSizeLookup(this, layoutManager));
	}

	/**
	 * needs to know about all adapter items including headers
	 * 
	 * @see android.support.v7.widget.RecyclerView.Adapter#getItemCount()
	 */
	@Override
	public int getItemCount() {
		// With an empty wrapped adapter no rows are shown, headers included.
		return hasItems ? wrappedAdapter.getItemCount() + headers.size() : 0;
	}

	/**
	 * distinguish between views of the base adapter and header views
	 * 
	 * @see android.support.v7.widget.RecyclerView.Adapter#getItemViewType(int)
	 */
	@Override
	public int getItemViewType(int position) {
		// View type 0 is reserved for headers, so wrapped types are shifted up by one here and
		// back down in onCreateViewHolder.
		return isHeaderPosition(position) ? 	0 
								: wrappedAdapter.getItemViewType(toWrappedPosition(position)) + 1;
	}

	/**
	 * create view holders for either header or items from base adapter
	 * 
	 * @see android.support.v7.widget.RecyclerView.Adapter#onCreateViewHolder(android.view.ViewGroup,
	 *      int)
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder;
		if (viewType == 0) {
			View v = LayoutInflater.from(context).inflate(R.layout.kanji_radical_header_item, parent, false);
			holder = new SectionViewHolder(v);
		} else {
			holder = wrappedAdapter.onCreateViewHolder(parent, viewType - 1);
		}
		return holder;
	}

	/**
	 * forward binding of item views to the base adapter
	 * 
	 * @see android.support.v7.widget.RecyclerView.Adapter#onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder,
	 *      int)
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (isHeaderPosition(position)) {
			SectionViewHolder hdv = (SectionViewHolder)holder;
			hdv.titleView.setText(headers.get(position).title);
		} else {
			wrappedAdapter.onBindViewHolder(holder, toWrappedPosition(position));
		}
	}

	// // API methods

	public void setSections(RadicalSection[] sections) {

		headers.clear();
		// sort the sections before adding them to the list!
		Arrays.sort(sections, new ItemPositionComparator(this));

		int offset = 0; // offset positions for the headers we're adding
		for (RadicalSection section : sections) {
			// Each earlier header pushes later rows down by one, which is why sections must be
			// sorted first. Example: sections at 0 and 5 get headers at 0 and 6.
			section.sectionedPosition = section.position + offset;
			headers.append(section.sectionedPosition, section);
			offset++;
		}

		notifyDataSetChanged();
	}

	// /// helper methods

	/**
	 * header views get ids counting down from Integer.MAX_VALUE
	 * 
	 * @see android.support.v7.widget.RecyclerView.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return isHeaderPosition(position) ? 
				Integer.MAX_VALUE-headers.indexOfKey(position) // index pos of header position
				: wrappedAdapter.getItemId(toWrappedPosition(position));
	}

	/**
	 * Subtracts one for each header at or before position; a header itself gives -1. Example: with
	 * headers at 0 and 6, position 7 maps to 5.
	 */
	public int toWrappedPosition(int position) {
		if (isHeaderPosition(position)) {
			return -1;
		}
		int offset = 0;
		for (int i = 0; i < headers.size(); i++) {
			if (headers.valueAt(i).sectionedPosition <= position) {
				offset--;
			} else {
				// SparseArray keeps keys ascending, so the first header past position ends the
				// count.
				break;
			}
		}
		return position + offset;
	}

	/**
	 * Adds one for each section starting at or before the wrapped position. Example: with sections
	 * at 0 and 5, wrapped position 5 maps to 7.
	 */
	public int toSectionedPosition(int wrappedPosition) {
		int offset = 0;
		for (int i = 0; i < headers.size(); i++) {
			if (headers.valueAt(i).position <= wrappedPosition) {
				offset++;
			} else {
				break;
			}
		}
		return wrappedPosition + offset;
	}

	public RecyclerView.Adapter getWrappedAdapter(){
		return wrappedAdapter;
	}
	
	public boolean isHeaderPosition(int position) {
		return headers.get(position) != null;
	}

}
