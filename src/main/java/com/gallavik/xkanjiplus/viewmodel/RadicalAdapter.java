/*
 * Shows one toggle button per radical from the given components, keeping each radical's selected
 * and visible state in a RadicalItem. Binding reads that state: selected sets the check, and a
 * radical missing from the last filter is dimmed and disabled. Each bound button gets a
 * RadicalClickListener that flips the item's selection and calls the listener set through
 * setOnRadicalClickListener. applyFilter and resetFilter make no notify call, so rows change on
 * their next bind.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gallavik.xkanjiplus.R;
import com.gallavik.xkanjiplus.model.ComponentItem;

import java.util.ArrayList;
import java.util.List;


public class RadicalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private List<RadicalItem> items = new ArrayList<RadicalItem>();
	private List<RadicalItem> visibleItems = new ArrayList<RadicalItem>();
	private Context context;
	OnRadicalClickListener listener;
	
	public RadicalAdapter(Context context, List<ComponentItem> items){
		this.context = context;
		this.items.clear();
		this.visibleItems.clear();
		for(ComponentItem item: items){
			this.items.add(new RadicalItem(this, item.getRadical(),true));
		}
		this.visibleItems.addAll(this.items);
	}
	
	@Override
	public int getItemCount() {
		// Counts every radical, filtered or not, so filtered-out ones keep their grid places.
		return items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createRadicalViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		RadicalItem item  = items.get(position);
		((RadicalViewHolder)holder).toggleButton.setTextOff(item.text);
		((RadicalViewHolder)holder).toggleButton.setTextOn(item.text);
		((RadicalViewHolder)holder).toggleButton.setChecked(items.get(position).selected);
		holder.itemView.setAlpha(item.visible ? 1f : 0.2f);
		((RadicalViewHolder)holder).toggleButton.setEnabled(item.visible);
		((RadicalViewHolder)holder).toggleButton.setOnClickListener(new RadicalClickListener(this, item));
	}
	
	public void setOnRadicalClickListener(OnRadicalClickListener listener){
		this.listener = listener;
	}

	public void applyFilter(List<String> filter) {
		this.visibleItems.clear();
		for(RadicalItem item: this.items){
			// Matching uses the text's equals; an empty filter marks every radical invisible.
			item.visible = filter.contains(item.text);
			if(item.visible){
				this.visibleItems.add(item);
			}
		}
	}
	
	public RadicalViewHolder createRadicalViewHolder(ViewGroup parent, int viewType){
		View v = LayoutInflater.from(this.context).inflate(R.layout.kanji_radical_item, parent, false);
		// The theme's ripple is layered above the selector drawable so touch feedback draws over
		// the checked state.
		int[] attrs = new int[] { android.R.attr.selectableItemBackground /* index 0*/ };
		TypedArray ta = context.getTheme().obtainStyledAttributes(attrs);
		Drawable rippleDrawable = ta.getDrawable(0);
		ta.recycle();
		v.setBackground(new LayerDrawable(new Drawable[] { 
				context.getResources().getDrawable(R.drawable.radical_btn_selector), rippleDrawable 
		}));
		return new RadicalViewHolder(this, v);
	}

	public void resetFilter() {
		for(RadicalItem item: items){
			item.selected = false;
			item.visible = true;
		}
		this.visibleItems.clear();
		this.visibleItems.addAll(this.items);
	}

}
