/*
 * Flips the bound radical's selected flag on click, then reports the radical text to the adapter's
 * listener if one is set.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.view.View;

class RadicalClickListener implements View.OnClickListener{
	final RadicalAdapter adapter;
	final RadicalItem item;
	
	RadicalClickListener(RadicalAdapter adapter, RadicalItem item){
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public void onClick(View view) {
		item.selected = !item.selected;
		
		if(adapter.listener != null){
			adapter.listener.onRadicalClick(view, item.text);
		}
	}

}
