/*
 * Builds a drawing pad by inflating a layout with a clear button, an undo button and a DrawView,
 * and wires each one to a helper listener that receives this view. Callers wipe the drawing with
 * clear and register an OnStrokesUpdatedListener, which is kept in a package-visible field.
 */
package com.gallavik.xkanjiplus.helper.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.gallavik.xkanjiplus.R;

public class HandwritingView extends LinearLayout {
  ImageButton clearButton;
  ImageButton undoButton;
  DrawView drawView;
  OnStrokesUpdatedListener listener;

  public HandwritingView(Context context) {
    super(context);
    setupView(context);
  }

  public HandwritingView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setupView(context);
  }

  public HandwritingView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setupView(context);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public HandwritingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    setupView(context);
  }

  private void setupView(Context context) {
    // With a null parent, the inflated root's own layout attributes are not applied; addView then
    // gives it this LinearLayout's default parameters.
    View view = LayoutInflater.from(context).inflate(R.layout.handwriting_view, null);
    addView(view);
    clearButton = (ImageButton) view.findViewById(R.id.handwriting_clear);
    undoButton = (ImageButton) view.findViewById(R.id.handwriting_undo);
    drawView = (DrawView) view.findViewById(R.id.handwriting_draw_view);
    clearButton.setOnClickListener(new ClearClickListener(this));
    undoButton.setOnClickListener(new UndoClickListener(this));
    drawView.setOnDrawViewChangeListener(new StrokeVisibilityListener(this));
  }

  public void clear() {
    drawView.clear();
  }

  /**
   * Only stores the listener, replacing any earlier one, including with null.
   */
  public void setOnHandwritingViewListener(OnStrokesUpdatedListener listener) {
    this.listener = listener;
  }
}
