/*
 * Listener that takes a word chosen from the recommendation list and adds it to
 * MainWordSearchFragment's search box, holding no state beyond the fragment.
 */
package com.gallavik.xkanjiplus.view.search;

import android.view.View;

import com.gallavik.xkanjiplus.helper.widget.OnRecommendChosenListener;

class RecommendChosenListener implements OnRecommendChosenListener {
  final MainWordSearchFragment fragment;

  RecommendChosenListener(MainWordSearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRecommendChosen(View view, String word) {
    // The chosen word goes after the text already typed, and SearchTextWatcher reloads the
    // results; the pad's backspace takes it off again.
    fragment.searchEdit.append(word);
  }
}
