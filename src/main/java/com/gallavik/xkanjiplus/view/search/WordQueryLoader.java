/*
 * Runs the word search off the main thread: loadInBackground reads the owning fragment's
 * repository and its current query, and returns the matching DictEntry list.
 */
package com.gallavik.xkanjiplus.view.search;

import android.content.Context;

import com.gallavik.xkanjiplus.helper.AsyncResultLoader;
import com.gallavik.xkanjiplus.model.DictEntry;

import java.util.List;

/**
 * Loads the word search results for the fragment's current query.
 */
class WordQueryLoader extends AsyncResultLoader<List<DictEntry>> {

  final MainWordSearchFragment fragment;

  WordQueryLoader(MainWordSearchFragment fragment, Context context, List args) {
    super(context, args);
    this.fragment = fragment;
  }

  @Override
  public List<DictEntry> loadInBackground() {
    // The query is read when the load runs, not when the loader was built, so the fragment's
    // latest text is the one searched.
    return fragment.searchRepository.searchWords(fragment.query);
  }
}
