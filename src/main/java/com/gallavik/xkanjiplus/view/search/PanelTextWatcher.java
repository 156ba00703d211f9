/*
 * Watches KanjiFragment's search input and handles each real text change. It stores the text as
 * the query, switches the panel to text mode (mode 0), shows the clear button only for non-empty
 * text, and asks the loader to reload.
 */
package com.gallavik.xkanjiplus.view.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;

class PanelTextWatcher implements TextWatcher {
  final KanjiFragment panel;
  final ImageButton clearButton;

  PanelTextWatcher(KanjiFragment panel, ImageButton clearButton) {
    this.panel = panel;
    this.clearButton = clearButton;
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    String query = charSequence.toString();
    // Comparing with the stored query skips reloads when onTextChanged reports the same text
    // again.
    if (!query.equals(panel.query)) {
      panel.query = query;
      if (TextUtils.isEmpty(query))
        clearButton.setVisibility(View.GONE);
      else
        clearButton.setVisibility(View.VISIBLE);
      // query by text
      panel.mode = 0;
      // The null check covers edits made before the loader exists. Per the Loader contract,
      // onContentChanged loads again at once if the loader is started, and otherwise only marks
      // the content as changed.
      if (panel.loader != null)
        panel.loader.onContentChanged();
    }
  }

  @Override
  public void afterTextChanged(Editable editable) {

  }
}
