/*
 * Click handler for a word row that packs the entry's keyword into a Bundle and forwards it, with
 * the tapped view, to the adapter's click handler.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.os.Bundle;
import android.view.View;

import com.gallavik.xkanjiplus.model.DictEntry;

class WordEntryClickListener implements View.OnClickListener {
    final WordAdapter adapter;
    final DictEntry word;

    WordEntryClickListener(WordAdapter adapter, DictEntry word) {
        this.adapter = adapter;
        this.word = word;
    }

    @Override
    public void onClick(View view) {
        // A fresh Bundle on every click, so each navigation carries only this row's word.
        Bundle args = new Bundle();
        args.putString("word", word.getKeyword());
        // Flag 7 and the "word" key match MainActivity.onNavigate's word-detail case.
        this.adapter.clickHandler.onItemClick(view, 7, args);
    }
}
