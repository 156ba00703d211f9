/*
 * Per-radical state shared by binding, filtering and clicking; selection always starts false.
 */
package com.gallavik.xkanjiplus.viewmodel;

class RadicalItem{
	final RadicalAdapter owner;
	boolean selected;
	boolean visible;
	String text;
	
	RadicalItem(RadicalAdapter owner, String text, boolean visible){
		this.owner = owner;
		this.selected = false;
		this.text = text;
		this.visible = visible;
	}
}
