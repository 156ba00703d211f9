/*
 * Runs when a KanjiFragment panel's slide-out animation ends. It gives kanjiList back the full
 * space and removes the panel from the layout.
 */
package com.gallavik.xkanjiplus.view.search;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

class PanelHideListener implements Animation.AnimationListener {
  final KanjiFragment panel;
  final View target;

  PanelHideListener(KanjiFragment panel, View target) {
    this.panel = panel;
    this.target = target;
  }

  @Override
  public void onAnimationStart(Animation animation) {

  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // This undoes the reduced height PanelResizeListener set when the panel came in. The
    // LinearLayout params assume that kanjiList sits in a LinearLayout.
    panel.kanjiList.setLayoutParams(new LinearLayout
        .LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.MATCH_PARENT));
    // GONE, unlike INVISIBLE, frees the panel's space, so the matched-parent list can fill it.
    target.setVisibility(View.GONE);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }
}
