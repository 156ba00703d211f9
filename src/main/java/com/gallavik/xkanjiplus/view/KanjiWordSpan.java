package com.gallavik.xkanjiplus.view;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class KanjiWordSpan extends ClickableSpan {

    final KanjiDetailFragment fragment;
    final String text;

    KanjiWordSpan(KanjiDetailFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        // Takes the text after the first 【 and drops the last character, whatever it is: "X【abc】"
        // gives "abc". 【 must not be the last character.
        int penIndex = text.indexOf("【");
        if (penIndex >= 0) {
            fragment.searchByRadical(text.substring(penIndex + 1, text.length() - 1));
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.BLACK);
        ds.setUnderlineText(false);
    }
}
