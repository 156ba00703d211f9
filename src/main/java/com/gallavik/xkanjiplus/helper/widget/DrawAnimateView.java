/*
 * Animates strokes given as SVG path strings, scaled to the view. Strokes are parsed into
 * StrokeState paths with lengths, and finished strokes are painted into an offscreen bitmap.
 * onDraw paints the gray background, an optional dashed centre cross and the bitmap. While state
 * is 1, it also paints the current stroke partly, growing with elapsed time, and requests the next
 * frame until pathCount strokes are shown. Each state change is reported to the listener with
 * currentIndex. startAnimation, nextStep and previousStep draw on the bitmap canvas, so
 * onSizeChanged must have created it first.
 */
package com.gallavik.xkanjiplus.helper.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.gallavik.xkanjiplus.helper.PathParser;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class DrawAnimateView extends View {
    private Bitmap bitmap;
    private Canvas canvas;
    private Paint strokePaint;
    private Paint bitmapPaint;
    private OnDrawingChangeListener listener;

    private final int colorGray = 0xffaaaaaa;
    private final int colorBlack = Color.BLACK;

    /**
     * Number of strokes fully drawn into the bitmap. It is also the index of the stroke being
     * animated.
     */
    private int currentIndex;
    /**
     * Index at which the animation stops. startAnimation sets it to all strokes, while stepping
     * and stopping set it to currentIndex.
     */
    private int pathCount;

    private ArrayList<StrokeState> paths;
    private ArrayList<String> svgPaths;
    /**
     * Read by onDraw: only 1 animates, and reaching pathCount switches to 2. Stepping ends in 2
     * and the other controls leave it at 0.
     */
    private int state;
    private long startTime;

    /**
     * Base coordinate box. onMeasure uses it for the aspect ratio, and parsePaths uses it as the
     * canvas size before measuring.
     */
    public PointF size;
    /**
     * Milliseconds each stroke takes to draw.
     */
    private float duration;
    private boolean drawGrid;

    public DrawAnimateView(Context context) {
        super(context);
        size = new PointF(109, 109);
        duration = 1000;
        drawGrid = true;
        initPaints();
    }

    public DrawAnimateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        size = new PointF(109, 109);
        duration = 1000;
        drawGrid = true;
        initPaints();
    }

    public DrawAnimateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        size = new PointF(109, 109);
        duration = 1000;
        drawGrid = true;
        initPaints();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DrawAnimateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        size = new PointF(109, 109);
        duration = 1000;
        drawGrid = true;
        initPaints();
    }

    /**
     * Entering state 1 restarts the stroke clock. The listener is called on every call, even if
     * the state is unchanged.
     */
    private void setState(int newState) {
        int oldState = state;
        state = newState;

        switch (state) {
            case 0:
                break;
            case 1:
                startTime = System.currentTimeMillis();
                break;
            case 2:
                break;
        }

        // Notify state change
        if (listener != null) {
            listener.onDrawingChange(currentIndex, oldState, newState);
        }
    }

    private void initPaints() {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setColor(colorBlack);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(12);
        bitmapPaint = new Paint(Paint.DITHER_FLAG);

        paths = new ArrayList<>();
        svgPaths = new ArrayList<>();
        currentIndex = 0;
        state = 0;
    }

    private void clearCanvas() {
        if (canvas != null)
            canvas.drawColor(colorGray);
    }

    private void parsePaths() {
        // A zero measured size falls back to the base box, so parsing before layout still produces
        // paths.
        float canvasWidth = getMeasuredWidth() != 0 ? getMeasuredWidth() : size.x;
        float canvasHeight = getMeasuredHeight() != 0 ? getMeasuredHeight() : size.y;

        PathParser parser = new CoordinateScaler(this, canvasWidth, canvasHeight);
        paths.clear();

        for (String svgPath : svgPaths) {
            StrokeState stroke = new StrokeState(this);

            try {
                // On a parse error the trace is printed and the stroke is still added.
                stroke.path = parser.parse(svgPath);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Calculate path length
            PathMeasure measure = new PathMeasure(stroke.path, false);

            // The do-while measures the first contour before nextContour advances. Length is the
            // longest contour, not the sum: contours of 30 and 50 give 50.
            do {
                stroke.length = Math.max(stroke.length, measure.getLength());
            } while(measure.nextContour());

            paths.add(stroke);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void startAnimation() {
        // State 0 halts frame drawing while the bitmap is rebuilt with the first currentIndex
        // strokes. Animation then resumes from currentIndex.
        setState(0);
        clearCanvas();
        invalidate();

        // If current shown all, restart animation
        if (currentIndex == paths.size())
            currentIndex = 0;

        pathCount = paths.size();

        // Draw shown paths
        for (int i = 0; i < currentIndex; i++) {
            canvas.drawPath(paths.get(i).path, strokePaint);
        }

        // Starts the clock and schedules the first animated frame.
        setState(1);
        postInvalidateOnAnimation();
    }

    public void showAll() {
        setState(0);
        clearCanvas();

        if (canvas != null) {
            for (StrokeState stroke : paths)
                canvas.drawPath(stroke.path, strokePaint);
        }

        // Marks every stroke as shown, so the next startAnimation restarts from 0.
        currentIndex = paths.size();
        invalidate();
    }

    public void stopAnimation() {
        setState(0);
        // The partly drawn stroke is dropped. Only completed strokes stay in the bitmap.
        pathCount = currentIndex;
        invalidate();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void nextStep() {
        setState(0);
        clearCanvas();

        // Steps forward one stroke, wrapping from all shown to none. With 3 strokes and 3 shown,
        // the view clears.
        if (currentIndex == paths.size()) {
            currentIndex = 0;
        } else {
            currentIndex++;
        }

        // With pathCount equal to currentIndex and state 2, the strokes appear at once and onDraw
        // does not animate.
        pathCount = currentIndex;

        // Draw shown paths
        for (int i = 0; i < currentIndex; i++) {
            canvas.drawPath(paths.get(i).path, strokePaint);
        }

        setState(2);
        postInvalidateOnAnimation();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void previousStep() {
        setState(0);
        invalidate();

        // Nothing to remove at 0, so the view is left in state 0.
        if (currentIndex == 0)
            return;

        currentIndex--;
        pathCount = currentIndex;
        clearCanvas();

        // Draw shown paths
        for (int i = 0; i < currentIndex; i++) {
            canvas.drawPath(paths.get(i).path, strokePaint);
        }

        setState(2);
        postInvalidateOnAnimation();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(colorGray);

        if (drawGrid) {
            // Draw dash line
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            Path path = new Path();
            // Dashed horizontal and vertical centre lines, with 20 px dashes and 15 px gaps.
            path.moveTo(0, height / 2);
            path.lineTo(width, height / 2);
            path.moveTo(width / 2, 0);
            path.lineTo(width / 2, height);

            Paint p = new Paint();
            p.setARGB(255, 0, 0, 0);
            p.setStyle(Paint.Style.STROKE);
            p.setPathEffect(new DashPathEffect(new float[]{20, 15}, 0));
            p.setStrokeWidth(2);
            canvas.drawPath(path, p);
        }

        // Draw current image
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);

        if (state != 1)
            return;

        if (paths.size() == 0)
            return;

        // Target reached: switch to 2, clamp the index and draw one more frame.
        if (currentIndex >= pathCount) {
            setState(2);
            currentIndex = pathCount;
            postInvalidateOnAnimation();
            return;
        }

        long timePassed = System.currentTimeMillis() - startTime;
        StrokeState stroke = paths.get(currentIndex);

        // Draw a part of path
        float displayLength = timePassed / duration * stroke.length;
        Paint paint = new Paint(strokePaint);
        paint.setPathEffect(new DashPathEffect(new float[]{displayLength, stroke.length}, 0));
        canvas.drawPath(stroke.path, paint);
        // The next frame is requested before the completion check, so a finished stroke still gets
        // one more onDraw.
        postInvalidateOnAnimation();

        // Extend animation
        if (timePassed < duration)
            return;

        // Once duration has elapsed, the full stroke is committed to the bitmap (this.canvas, not
        // the frame canvas) and the index advances.
        this.canvas.drawPath(stroke.path, strokePaint);
        currentIndex++;

        // Re-entering state 1 resets startTime for the next stroke. If none is left, the next
        // frame switches to 2.
        if (currentIndex < pathCount)
            setState(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions; the final size is set below.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        int originalWidth = MeasureSpec.getSize(widthMeasureSpec);
        int originalHeight = MeasureSpec.getSize(heightMeasureSpec);
        int newWidth, newHeight;

        if (originalWidth != 0 && originalHeight != 0) {
            // Fits the base aspect ratio inside the given size. For 300x200 with a 109x109 box,
            // the width ratio is larger, so the result is 200x200.
            if (originalWidth / size.x > originalHeight / size.y) {
                newWidth = (int) (size.x * originalHeight / size.y);
                newHeight = originalHeight;
            } else {
                newWidth = originalWidth;
                newHeight = (int) (size.y * originalWidth / size.x);
            }
        } else if (originalWidth == 0) {
            // With no width, the width follows the height; with no height, the branch below makes
            // the height follow the width.
            newWidth = (int) (size.x * originalHeight / size.y);
            newHeight = originalHeight;
        } else {
            newWidth = originalWidth;
            newHeight = (int) (size.y * originalWidth / size.x);
        }

        setMeasuredDimension(newWidth, newHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A fresh bitmap is made only for a positive size. Paths are re-parsed at that size.
        if (w > 0 && h > 0) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);

            parsePaths();
            // Every stroke is pre-drawn, as currentIndex marks all as shown.
            for (StrokeState s : paths)
                canvas.drawPath(s.path, strokePaint);

            currentIndex = paths.size();
            invalidate();
        }
    }

    public void setOnDrawingChange(OnDrawingChangeListener listener) {
        this.listener = listener;
    }

    public void setSVGPaths(List<String> svgs) {
        svgPaths.clear();
        svgPaths.addAll(svgs);
        parsePaths();
        // Re-runs the size handling with the current measured size to reparse and redraw all
        // strokes. While unmeasured, only the base-box parse above applies.
        onSizeChanged(getMeasuredWidth(), getMeasuredHeight(), 0, 0);
        setState(0);
    }
}
