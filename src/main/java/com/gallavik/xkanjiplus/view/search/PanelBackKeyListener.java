/*
 * Handles the back key for KanjiFragment by closing one open input panel at a time. The
 * handwriting panel is cleared and slid out first; otherwise the radical panel is slid out.
 */
package com.gallavik.xkanjiplus.view.search;

import android.view.KeyEvent;
import android.view.View;

class PanelBackKeyListener implements View.OnKeyListener {
  final KanjiFragment panel;

  PanelBackKeyListener(KanjiFragment panel) {
    this.panel = panel;
  }

  @Override
  public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (panel.handwritingView.getVisibility() == View.VISIBLE) {
        panel.handwritingView.clear();
        panel.animateVisibility(panel.handwritingView, false);
        return true;
      } else if (panel.radicalView.getVisibility() == View.VISIBLE) {
        panel.animateVisibility(panel.radicalView, false);
        return true;
      }
    }
    // Returning false lets other keys, and back with no panel open, reach the default handling.
    return false;
  }
}
