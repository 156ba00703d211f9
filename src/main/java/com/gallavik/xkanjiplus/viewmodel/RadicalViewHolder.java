/*
 * Keeps one radical row's toggle button, found once by id, for RadicalAdapter to set its text,
 * check state and click handling.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ToggleButton;

import com.gallavik.xkanjiplus.R;

public class RadicalViewHolder extends RecyclerView.ViewHolder{
	final RadicalAdapter adapter;
	ToggleButton toggleButton;
	
	public RadicalViewHolder(RadicalAdapter owner, View itemView) {
		super(itemView);
		adapter = owner;
		toggleButton = (ToggleButton) itemView.findViewById(R.id.radical_btn);
	}

}
