/*
 * Holds the text views and pin image of one kanji row, found once by id so they need no later
 * lookup.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallavik.xkanjiplus.R;

class KanjiInfoViewHolder extends RecyclerView.ViewHolder{
	final KanjiAdapter owner;
	TextView kanjiText;
	TextView kunReadText;
	TextView hanvietText;
	ImageView pinImage;
	public KanjiInfoViewHolder(KanjiAdapter owner, View itemView) {
		super(itemView);
		this.owner = owner;
		// findViewById gives null for an id absent from the row layout, leaving that field null.
		kanjiText = (TextView) itemView.findViewById(R.id.kanji_text);
		kunReadText = (TextView) itemView.findViewById(R.id.kunRead_text);
		hanvietText = (TextView) itemView.findViewById(R.id.hanviet_text);
		pinImage = (ImageView) itemView.findViewById(R.id.pin);
	}

}
