/*
 * Hosts a CircularProgressDrawable in a plain View. The drawable is sized to the whole view on
 * each size change, painted after the view's own content, and started or stopped as visibility
 * changes.
 */
package com.gallavik.xkanjiplus.helper.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class MaterialProgressBar extends View {
    private CircularProgressDrawable progressDrawable;

    public MaterialProgressBar(Context context) {
        this(context, null);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stroke width 5 is in pixels, as Paint takes it.
        progressDrawable = new CircularProgressDrawable(Color.parseColor("#1E88E5"), 5);
        // This callback, together with verifyDrawable accepting the drawable, lets the drawable's
        // invalidateSelf calls redraw this view on each animation frame.
        progressDrawable.setCallback(this);
        if (getVisibility() == VISIBLE) progressDrawable.start();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        progressDrawable.draw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        progressDrawable.setBounds(0, 0, w, h);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The drawable is null until the constructor body assigns it, so a visibility change
        // reported before then is skipped.
        if (progressDrawable != null) {
            if (visibility == VISIBLE) {
                progressDrawable.start();
            } else {
                progressDrawable.stop();
            }
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return (who == progressDrawable) || super.verifyDrawable(who);
    }
}
