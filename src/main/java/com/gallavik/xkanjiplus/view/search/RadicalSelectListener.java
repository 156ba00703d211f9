/*
 * Radical grid click handler for KanjiFragment: it edits the fragment's radicalSelection, forces
 * radical mode and asks the fragment's loader to reload, leaving the search itself to the loader.
 */
package com.gallavik.xkanjiplus.view.search;

import android.view.View;

import com.gallavik.xkanjiplus.viewmodel.OnRadicalClickListener;

class RadicalSelectListener implements OnRadicalClickListener {
  final KanjiFragment panel;

  RadicalSelectListener(KanjiFragment panel) {
    this.panel = panel;
  }

  @Override
  public void onRadicalClick(View view, String radical) {
    // Each click toggles the radical in the selection and switches to radical search, even when
    // the selection becomes empty.
    if (panel.radicalSelection.contains(radical)) {
      // remove(Object) drops one occurrence, and the toggle keeps each radical in the list at most
      // once.
      panel.radicalSelection.remove(radical);
    } else {
      panel.radicalSelection.add(radical);
    }
    // query by selected radicals
    panel.mode = 1;
    if (panel.loader != null)
      panel.loader.onContentChanged();
  }
}
