/*
 * Clickable span over a radical label in the kanji detail text; a tap cuts the bracketed part out
 * of the label and hands it to searchByRadical on the owning fragment.
 */
package com.gallavik.xkanjiplus.view;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class RadicalSpan extends ClickableSpan {

    final KanjiDetailFragment fragment;
    /**
     * Whole label text; onClick extracts the searched part from it on each tap.
     */
    final String radical;

    RadicalSpan(KanjiDetailFragment fragment, String radical) {
        this.fragment = fragment;
        this.radical = radical;
    }

    @Override
    public void onClick(View view) {
        // Takes the text after the first 【 and drops the last character, whatever it is: "X【abc】"
        // gives "abc". 【 must not be the last character.
        int bracketIndex = radical.indexOf("【");
        // A label with no 【 at all makes the click do nothing.
        if (bracketIndex >= 0) {
            fragment.searchByRadical(radical.substring(bracketIndex + 1, radical.length() - 1));
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.BLACK);
        ds.setUnderlineText(false);
    }
}
