/*
 * Runs when a KanjiFragment panel's slide-in animation ends and shrinks kanjiList so the list and
 * the panel share the space. PanelHideListener later restores the full height.
 */
package com.gallavik.xkanjiplus.view.search;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

class PanelResizeListener implements Animation.AnimationListener {
  final KanjiFragment panel;
  final View target;

  PanelResizeListener(KanjiFragment panel, View target) {
    this.panel = panel;
    this.target = target;
  }

  @Override
  public void onAnimationStart(Animation animation) {

  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // The new height is the list's measured height minus the panel's. For example, a 1200 px list
    // and a 500 px panel leave 700 px for the list.
    LinearLayout.LayoutParams listLayout = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        panel.kanjiList.getMeasuredHeight() - target.getMeasuredHeight()
    );
    panel.kanjiList.setLayoutParams(listLayout);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }
}
