/*
 * Result handler for a handwriting lookup held by a PanelRecognitionListener: on success it turns
 * the candidate strings into characters, looks them up as kanji and replaces KanjiFragment's
 * result list directly, without the loader; on failure it offers a way to the settings screen.
 */
package com.gallavik.xkanjiplus.view.search;

import android.support.design.widget.Snackbar;

import com.gallavik.xkanjiplus.R;
import com.gallavik.xkanjiplus.core.LookupCallback;
import com.gallavik.xkanjiplus.viewmodel.MainActivity;

import java.util.ArrayList;

class PanelRecognitionCallback extends LookupCallback<String[]> {
  final PanelRecognitionListener owner;

  PanelRecognitionCallback(PanelRecognitionListener owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void onError(Throwable error) {
    // Any lookup error shows a long snackbar saying handwriting needs network, with a button that
    // opens settings.
    Snackbar.make(
        ((MainActivity) owner.panel.getActivity()).getCoordinatorLayout(),
        owner.panel.getResources().getString(R.string.handwriting_require_network),
        Snackbar.LENGTH_LONG)
        .setAction(R.string.open_setting, new SettingsIntentListener(this))
        .show();
  }

  @Override
  public void onSuccess(String[] candidates) {
    // An empty array keeps the current results. Only each non-empty candidate's first char counts,
    // e.g. {"日本", "", "月"} gives ['日', '月'].
    if (candidates.length > 0) {
      ArrayList<Character> possibleChars = new ArrayList<>();
      for (String candidate : candidates) {
        if (!candidate.isEmpty())
          possibleChars.add(candidate.charAt(0));
      }
      // Results are replaced, not merged, so earlier matches from a text or radical search are
      // dropped.
      owner.panel.results.clear();
      owner.panel.results.addAll(owner.panel.searchEngine.findKanjiByChars(
          possibleChars.toArray(new Character[possibleChars.size()])
      ));
      owner.panel.adapter.notifyDataSetChanged();
    }
  }
}
