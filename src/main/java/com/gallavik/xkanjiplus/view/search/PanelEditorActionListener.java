/*
 * Handles the keyboard's search action for KanjiFragment's input field. It hides the soft keyboard
 * and drops focus, but starts no search, because results already reload as the text changes.
 */
package com.gallavik.xkanjiplus.view.search;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class PanelEditorActionListener implements TextView.OnEditorActionListener {
  final KanjiFragment panel;

  PanelEditorActionListener(KanjiFragment panel) {
    this.panel = panel;
  }

  @Override
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    boolean handled = false;
    // Also accepts actionId equal to EditorInfo.IME_MASK_ACTION; any other action returns false
    // and is left to the default handling.
    if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_MASK_ACTION) {
      InputMethodManager imm = (InputMethodManager) panel.getContext()
          .getSystemService(Context.INPUT_METHOD_SERVICE);
      // The window token comes from panel.searchInput, not from the textView passed in.
      imm.hideSoftInputFromWindow(panel.searchInput.getWindowToken(), 0);
      textView.clearFocus();
      handled = true;
    }
    return handled;
  }
}
