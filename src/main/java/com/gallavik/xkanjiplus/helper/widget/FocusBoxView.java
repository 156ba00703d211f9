/*
 * Overlay for choosing a rectangular region of the view. On each size change the region resets to
 * the centre half. onDraw masks the four bands around it and draws a border with corner squares.
 * When touch is enabled, touch down picks the corner of the quadrant touched relative to the
 * region centre. Each move then shifts that corner's two edges by the finger delta. Clamps keep
 * each side at least minSize long and the region at least minSize from the view edges.
 * getSelectedRegion returns the live Rect that these edits change.
 */
package com.gallavik.xkanjiplus.helper.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.gallavik.xkanjiplus.R;

/**
 * Selector box view for choosing a region of the view
 */

public class FocusBoxView extends View {
    private Paint borderPaint;
    private Paint maskPaint;

    /**
     * In view pixels. It is created in onSizeChanged, so drawing and touch rely on a size being
     * set first.
     */
    private Rect selectedRegion;
    /**
     * Pointer that began the drag; moves reported for other pointers are ignored.
     */
    private int activePointerId;
    private final int invalidPointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Minimum side length in pixels, and also the minimum gap to each view edge.
     */
    private final int minSize = 50;

    private float touchX;
    private float touchY;
    /**
     * Finger motion since the previous move, applied to the chosen edges.
     */
    private float deltaX;
    private float deltaY;
    private int viewWidth;
    private int viewHeight;

    private Direction corner;
    /**
     * Defaults to false, so the box stays fixed until setTouchEnable(true).
     */
    private boolean touchEnabled;

    public FocusBoxView(Context context) {
        super(context);
        activePointerId = invalidPointerId;
        initPaints();
    }

    public FocusBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activePointerId = invalidPointerId;
        initPaints();
    }

    public FocusBoxView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        activePointerId = invalidPointerId;
        initPaints();
    }

    private void initPaints() {
        borderPaint = new Paint();
        borderPaint.setColor(getResources().getColor(R.color.colorSelectorBox));
        borderPaint.setStrokeWidth(5);
        borderPaint.setStyle(Paint.Style.STROKE);

        maskPaint = new Paint();
        maskPaint.setColor(getResources().getColor(R.color.colorSelectorMask));
        maskPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * The quadrant around the region centre picks the corner, even for touches outside the region.
     * For centre (200,200), a touch at (250,120) gives UP_RIGHT.
     */
    private void detectCorner() {
        int centerX = selectedRegion.left + (selectedRegion.right - selectedRegion.left) / 2;
        int centerY = selectedRegion.top + (selectedRegion.bottom - selectedRegion.top) / 2;

        if (touchX >= centerX && touchY >= centerY)
            corner = Direction.DOWN_RIGHT;
        else if (touchX >= centerX && touchY < centerY)
            corner = Direction.UP_RIGHT;
        else if (touchX < centerX && touchY >= centerY)
            corner = Direction.DOWN_LEFT;
        else
            corner = Direction.UP_LEFT;
    }

    private void resizeRegion() {
        // Each corner moves one horizontal and one vertical edge; the other two stay fixed.
        switch (corner) {
            case UP_LEFT:
                adjustTop();
                adjustLeft();
                break;
            case UP_RIGHT:
                adjustTop();
                adjustRight();
                break;
            case DOWN_LEFT:
                adjustBottom();
                adjustLeft();
                break;
            case DOWN_RIGHT:
                adjustBottom();
                adjustRight();
                break;
        }
    }

    private void adjustTop() {
        // Moving up stops minSize from the view top; moving down stops minSize above the bottom.
        // With bottom 300 and top 240, a drag of +30 gives 270, which clamps to 250.
        int result = selectedRegion.top + (int) deltaY;

        if (deltaY < 0)
            selectedRegion.top = result < minSize ? minSize : result;
        else
            selectedRegion.top = result > selectedRegion.bottom - minSize ?
                    selectedRegion.bottom - minSize : result;
    }

    private void adjustBottom() {
        // Moving up keeps at least minSize below the top; moving down stops minSize above the
        // view's bottom edge.
        int result = selectedRegion.bottom + (int) deltaY;

        if (deltaY < 0)
            selectedRegion.bottom = result <= selectedRegion.top + minSize ?
                    selectedRegion.top + minSize : result;
        else
            selectedRegion.bottom = result >= viewHeight - minSize ?
                    viewHeight - minSize : result;
    }

    private void adjustLeft() {
        // Same rule as adjustTop, applied horizontally against the view's left edge and the right
        // side.
        int result = selectedRegion.left + (int) deltaX;

        if (deltaX < 0)
            selectedRegion.left = result < minSize ? minSize : result;
        else
            selectedRegion.left = result > selectedRegion.right - minSize ?
                    selectedRegion.right - minSize : result;
    }

    private void adjustRight() {
        // Same rule as adjustBottom, applied horizontally against the left side and the view
        // width.
        int result = selectedRegion.right + (int) deltaX;

        if (deltaX < 0)
            selectedRegion.right = result <= selectedRegion.left + minSize ?
                    selectedRegion.left + minSize : result;
        else
            selectedRegion.right = result >= viewWidth - minSize ?
                    viewWidth - minSize : result;
    }

    public Rect getSelectedRegion() {
        return selectedRegion;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw mask
        canvas.drawRect(0, 0, viewWidth, selectedRegion.top, maskPaint);
        canvas.drawRect(0, selectedRegion.top, selectedRegion.left, selectedRegion.bottom, maskPaint);
        canvas.drawRect(0, selectedRegion.bottom, viewWidth, viewHeight, maskPaint);
        canvas.drawRect(selectedRegion.right, selectedRegion.top, viewWidth, selectedRegion.bottom, maskPaint);

        // Draw region
        canvas.drawRect(selectedRegion, borderPaint);

        // Draw corners
        borderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawRect(selectedRegion.left - 10, selectedRegion.top - 10,
                selectedRegion.left + 5, selectedRegion.top + 5, borderPaint);
        canvas.drawRect(selectedRegion.right - 5, selectedRegion.top - 10,
                selectedRegion.right + 10, selectedRegion.top + 5, borderPaint);
        canvas.drawRect(selectedRegion.left - 10, selectedRegion.bottom - 5,
                selectedRegion.left + 5, selectedRegion.bottom + 10, borderPaint);
        canvas.drawRect(selectedRegion.right - 5, selectedRegion.bottom - 5,
                selectedRegion.right + 10, selectedRegion.bottom + 10, borderPaint);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Centre half of the view: 800x600 gives (200,150) to (600,450).
        selectedRegion = new Rect();
        selectedRegion.top = h / 4;
        selectedRegion.left = w / 4;
        selectedRegion.bottom = h * 3 / 4;
        selectedRegion.right = w * 3 / 4;

        viewWidth = w;
        viewHeight = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchEnabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Only a down with action index 0 starts a drag and picks its corner.
                    if (event.getActionIndex() == 0) {
                        activePointerId = event.getPointerId(0);
                        touchX = event.getX();
                        touchY = event.getY();
                        detectCorner();
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    // The delta is measured from the last position and applied to the corner
                    // picked at touch down.
                    if (event.getPointerId(event.getActionIndex()) == activePointerId) {
                        deltaX = event.getX() - touchX;
                        deltaY = event.getY() - touchY;
                        touchX = event.getX();
                        touchY = event.getY();
                        resizeRegion();
                        invalidate();
                    }
                    break;
            }
        }

        // Every event is consumed, even with touch disabled, so views beneath get no touches.
        return true;
    }

    public void setTouchEnable(boolean enable) {
        touchEnabled = enable;
    }
}
