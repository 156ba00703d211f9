package com.gallavik.xkanjiplus.view;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clicking searches by the stored JLPT position. The span is drawn black without underline so it
 * reads as ordinary text.
 */
class KanjiLinkSpan extends ClickableSpan {

    final KanjiDetailFragment fragment;
    final int position;

    KanjiLinkSpan(KanjiDetailFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        fragment.searchByJlpt(position);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.BLACK);
        ds.setUnderlineText(false);
    }
}
