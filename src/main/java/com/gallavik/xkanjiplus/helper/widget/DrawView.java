/*
 * Freehand drawing pad. Touch down starts a path and moves extend it with smoothed curves and
 * timestamped points. Lifting commits the path to an offscreen bitmap and stores a Stroke holding
 * copies of the path and points. The listener gets the stroke list after each commit, undo and
 * clear. onDraw shows the gray background, the committed bitmap and the path still being drawn.
 */
package com.gallavik.xkanjiplus.helper.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DrawView extends View {
    private Bitmap bitmap;
    private Canvas canvas;
    private Path path;
    private Paint strokePaint;
    private Paint bitmapPaint;
    private OnStrokesChangedListener listener;

    private final int colorGray = 0xffaaaaaa;
    private final int colorBlack = Color.BLACK;

    /**
     * Committed strokes in drawing order; the listener receives this same list.
     */
    private ArrayList<Stroke> strokes;
    /**
     * Timed samples of the stroke in progress, cleared on each start and commit.
     */
    private List<TimedPoint> points;
    private float lastX, lastY;

    public DrawView(Context context) {
        super(context);
        initPaints();
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public DrawView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DrawView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints();
    }

    private void startStroke(float x, float y) {
        path.reset();
        path.moveTo(x, y);
        lastX = x;
        lastY = y;

        points.clear();
        points.add(new TimedPoint(x, y, System.currentTimeMillis()));
    }

    private void extendStroke(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);

        // Moves under 4 px on both axes are ignored and record no point. From (10,10), a move to
        // (12,13) is skipped but (15,11) is taken.
        if (dx >= 4 || dy >= 4) {
            // Using quadratic Bezier
            path.quadTo(lastX, lastY, (x + lastX) / 2f, (y + lastY) / 2f);

            lastX = x;
            lastY = y;

            points.add(new TimedPoint(x, y, System.currentTimeMillis()));
        }
    }

    private void initPaints() {
        path = new Path();
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setColor(colorBlack);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(12);
        bitmapPaint = new Paint(Paint.DITHER_FLAG);
        points = new ArrayList<>();
        strokes = new ArrayList<>();
    }

    private void finishStroke() {
        // Curves end at midpoints, so a final line reaches the last sample. A tap with no moves
        // becomes a dot through the round cap.
        path.lineTo(lastX, lastY);
        // Needs the canvas from onSizeChanged, which runs before the view can receive touches.
        canvas.drawPath(path, strokePaint);

        // Save stroke data
        strokes.add(new Stroke(new Path(path), new ArrayList<>(points)));
        path.reset();
        points.clear();

        if (listener != null)
            listener.onStrokesChanged(strokes);
    }

    public void clear() {
        // Before the first size there is no bitmap to wipe.
        if (canvas == null)
            return;

        canvas.drawColor(colorGray);
        path.reset();
        strokes.clear();
        invalidate();

        if (listener != null)
            listener.onStrokesChanged(strokes);
    }

    public void undo() {
        if (strokes.size() <= 0)
            return;

        // Undo repaints from scratch: wipe, drop the last stroke, redraw the rest.
        canvas.drawColor(colorGray);
        strokes.remove(strokes.size() - 1);

        for (Stroke s : strokes)
            canvas.drawPath(s.path, strokePaint);

        invalidate();

        if (listener != null)
            listener.onStrokesChanged(strokes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(colorGray);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        // The stroke in progress is drawn live over the bitmap until ACTION_UP commits it.
        canvas.drawPath(path, strokePaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Each size change starts a new empty bitmap; the strokes list is not redrawn here.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startStroke(x, y);
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                extendStroke(x, y);
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                finishStroke();
                invalidate();
                break;
        }

        // Consumes every event, so move and up events keep arriving for the stroke.
        return true;
    }

    public void setOnDrawViewChangeListener(OnStrokesChangedListener listener) {
        this.listener = listener;
    }
}
