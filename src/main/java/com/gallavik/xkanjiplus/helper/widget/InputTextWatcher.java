/*
 * Text watcher for a RecommendHandwritingView that keeps its backspace button in step with the
 * watched text; only onTextChanged acts.
 */
package com.gallavik.xkanjiplus.helper.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the backspace button only while the bound EditText has text.
 */
class InputTextWatcher implements TextWatcher {
    final RecommendHandwritingView owner;

    InputTextWatcher(RecommendHandwritingView owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Tests the full new text, not the edited range: deleting the last char hides the button,
        // and any typed char shows it.
        if (s.length() == 0) {
            owner.backspaceButton.setVisibility(View.GONE);
        } else {
            owner.backspaceButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
