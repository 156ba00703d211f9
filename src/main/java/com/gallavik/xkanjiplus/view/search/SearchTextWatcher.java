/*
 * Watches the main search field and handles each real text change. It stores the text in the
 * fragment's query, shows the clear button only for non-empty text, and notifies the loader so the
 * word list reloads.
 */
package com.gallavik.xkanjiplus.view.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;

class SearchTextWatcher implements TextWatcher {
  final MainWordSearchFragment fragment;
  final ImageButton clearButton;

  SearchTextWatcher(MainWordSearchFragment fragment, ImageButton clearButton) {
    this.fragment = fragment;
    this.clearButton = clearButton;
  }
  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    String query = charSequence.toString();
    // Comparing with the stored query stops a repeated callback with identical text from
    // triggering a second reload.
    if (!query.equals(fragment.query)) {
      fragment.query = query;
      if (TextUtils.isEmpty(query))
        clearButton.setVisibility(View.GONE);
      else
        clearButton.setVisibility(View.VISIBLE);
      // Before onViewCreated finishes initLoader, the loader is null, so early edits only update
      // query and the clear button. Per the Loader contract, onContentChanged reloads at once only
      // while the loader is started.
      if (fragment.loader != null)
        fragment.loader.onContentChanged();
    }
  }

  @Override
  public void afterTextChanged(Editable editable) {

  }
}
