package com.gallavik.xkanjiplus.view.search;

import com.gallavik.xkanjiplus.model.ComponentItem;

import java.util.Comparator;

class ScoreComparator implements Comparator {
  final KanjiFragment panel;

  ScoreComparator(KanjiFragment panel) {
    this.panel = panel;
  }
  public int compareScores(ComponentItem first, ComponentItem second) {
    // Ascending by stroke count, e.g. 3 vs 7 gives -4, so the 3-stroke item sorts first.
    return first.getStroke() - second.getStroke();
  }

  @Override
  public int compare(Object o1, Object o2) {
    return compareScores((ComponentItem) o1, (ComponentItem) o2);
  }
}
