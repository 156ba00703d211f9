/*
 * Background loader for the grammar tab that, on each load, searches GrammarFragment's repository
 * with whatever query the fragment holds at that moment, keeping no query of its own.
 */
package com.gallavik.xkanjiplus.view.search;

import android.content.Context;

import com.gallavik.xkanjiplus.helper.AsyncResultLoader;
import com.gallavik.xkanjiplus.model.GrammarItem;

import java.util.List;

class GrammarQueryLoader extends AsyncResultLoader<List<GrammarItem>> {

  final GrammarFragment fragment;

  GrammarQueryLoader(GrammarFragment fragment, Context context, List args) {
    super(context, args);
    this.fragment = fragment;
  }

  /**
   * An empty query lists every grammar point.
   */
  @Override
  public List<GrammarItem> loadInBackground() {
    return fragment.searchRepository.searchGrammar(fragment.query);
  }
}
