/*
 * Clickable span in the kanji detail text that carries one JLPT level and, on a tap, hands it to
 * searchByJlpt on the owning KanjiDetailFragment.
 */
package com.gallavik.xkanjiplus.view;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clicking searches by the stored JLPT level. The span is drawn black without underline so it
 * reads as ordinary text.
 */
class JlptLinkSpan extends ClickableSpan {

    final KanjiDetailFragment fragment;
    /**
     * Passed as given to searchByJlpt; no range is checked here.
     */
    final int level;

    JlptLinkSpan(KanjiDetailFragment fragment, int level) {
        this.fragment = fragment;
        this.level = level;
    }

    @Override
    public void onClick(View view) {
        fragment.searchByJlpt(level);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so ClickableSpan's link colour and underline are never applied.
        ds.setColor(Color.BLACK);
        ds.setUnderlineText(false);
    }
}
