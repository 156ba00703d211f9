/*
 * Sorts ComponentItem objects by ascending stroke count, for sorting code that uses a raw
 * Comparator: compare casts both arguments and delegates to compareStrokes.
 */
package com.gallavik.xkanjiplus.view.search;

import com.gallavik.xkanjiplus.model.ComponentItem;

import java.util.Comparator;

class StrokeComparator implements Comparator {
  final KanjiFragment panel;

  StrokeComparator(KanjiFragment panel) {
    this.panel = panel;
  }
  public int compareStrokes(ComponentItem first, ComponentItem second) {
    // Ascending by stroke count, e.g. 3 vs 7 gives -4, so the 3-stroke item sorts first.
    return first.getStroke() - second.getStroke();
  }

  @Override
  public int compare(Object o1, Object o2) {
    // Both arguments must be ComponentItem instances, or the cast throws ClassCastException.
    return compareStrokes((ComponentItem) o1, (ComponentItem) o2);
  }
}
