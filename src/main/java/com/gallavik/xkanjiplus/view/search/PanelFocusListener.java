/*
 * When KanjiFragment's search input gains focus, any visible handwriting or radical panel slides
 * out. The two checks are independent, so both can animate at once, and losing focus does nothing.
 */
package com.gallavik.xkanjiplus.view.search;

import android.view.View;

class PanelFocusListener implements View.OnFocusChangeListener {
  final KanjiFragment panel;

  PanelFocusListener(KanjiFragment panel) {
    this.panel = panel;
  }

  @Override
  public void onFocusChange(View view, boolean focused) {
    if (focused) {
      // automatically animate out if other option is visible
      if (panel.handwritingView.getVisibility() == View.VISIBLE) {
        panel.animateVisibility(panel.handwritingView, false);
      }
      if (panel.radicalView.getVisibility() == View.VISIBLE) {
        panel.animateVisibility(panel.radicalView, false);
      }
    }
  }
}
