/*
 * Lets a grid give each section header every span of the row and each other item one span, asking
 * the sectioned adapter per position.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.support.v7.widget.GridLayoutManager;

class SectionSpanSizeLookup extends GridLayoutManager.SpanSizeLookup{

	final SectionedAdapter adapter;
	final GridLayoutManager layoutManager;
	
	SectionSpanSizeLookup(SectionedAdapter adapter, GridLayoutManager layoutManager) {
		this.adapter = adapter;
		this.layoutManager = layoutManager;
	}

	// headers span the whole row
	@Override
	public int getSpanSize(int position) {
		return adapter.isHeaderPosition(position) ? layoutManager.getSpanCount() : 1;
	}
}
