/*
 * Loads the kanji list for KanjiFragment, reading the panel's mode, query and radical selection
 * directly rather than taking arguments. In radical mode it also writes the panel's
 * radicalCandidates while loading.
 */
package com.gallavik.xkanjiplus.view.search;

import android.content.Context;

import com.gallavik.xkanjiplus.helper.AsyncResultLoader;
import com.gallavik.xkanjiplus.model.KanjiItem;

import java.util.ArrayList;
import java.util.List;

class ResultListLoader extends AsyncResultLoader {

  final KanjiFragment panel;

  ResultListLoader(KanjiFragment panel, Context context, List args) {
    super(context, args);
    this.panel = panel;
  }

  @Override
  public Object loadInBackground() {
    return buildResults();
  }

  /**
   * Mode 0 searches by the text query and mode 1 by the selected radicals. Any other mode gives an
   * empty list.
   */
  public List<KanjiItem> buildResults() {
    List<KanjiItem> results;
    // mode 0: query by text, mode 1: query by selected radicals
    if (panel.mode == 0) {
      results = panel.searchEngine.searchKanji(panel.query);
    } else if (panel.mode == 1) {
      results = panel.searchEngine.searchKanjiByRadicals(panel.radicalSelection);
      // The distinct characters of the matching results become radicalCandidates. With no radicals
      // selected, the candidates are set to null instead of being computed.
      if (panel.radicalSelection.size() != 0) {
        panel.radicalCandidates = panel.searchEngine.collectDistinctChars(results);
      } else {
        panel.radicalCandidates = null;
      }
    } else {
      results = new ArrayList<>();
    }
    return results;
  }
}
