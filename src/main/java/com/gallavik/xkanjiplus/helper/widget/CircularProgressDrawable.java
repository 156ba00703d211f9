/*
 * Draws a spinning stroked arc whose rotation and length come from two infinite ObjectAnimators.
 * The angle animator runs from 0 to 360 every 2000 ms, and the arc animator runs from 0 to 300
 * every 600 ms, with a listener given this drawable. Each setter invalidates, so draw runs on
 * every frame and reads angle, arc, baseAngle and reversing. Bounds must be set before drawing,
 * because the oval is filled in only in onBoundsChange.
 */
package com.gallavik.xkanjiplus.helper.widget;

import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.Property;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class CircularProgressDrawable extends Drawable implements Animatable {
    private final RectF arcBounds = new RectF();
    private static final Interpolator linearInterpolator = new LinearInterpolator();
    private static final Interpolator decelerateInterpolator = new DecelerateInterpolator();

    private float baseAngle, angle, arc;
    private float strokeWidth;
    private ObjectAnimator angleAnimator;
    private ObjectAnimator arcAnimator;
    private Paint paint;
    private boolean running, reversing;
    private Property<CircularProgressDrawable, Float> angleProperty = new AngleProperty(this, Float.class, "angle");
    private Property<CircularProgressDrawable, Float> arcProperty = new ArcProperty(this, Float.class, "arc");

    public CircularProgressDrawable(int color, float strokeWidth) {
        this.strokeWidth = strokeWidth;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        initAnimators();
    }

    /**
     * Flips between the shrinking and growing phases, moving baseAngle 60 degrees only on entering
     * reversing. A shrinking arc at arc=300 starts at angle-baseAngle+300 with sweep 30. After the
     * shift, a growing arc at arc=0 starts at angle-(baseAngle+60), which is the same point modulo
     * 360, with the same 30-degree sweep.
     */
    final void advanceStep() {
        reversing = !reversing;
        if (reversing)
            baseAngle = (baseAngle + 60) % 360;
    }

    private void initAnimators() {
        angleAnimator = ObjectAnimator.ofFloat(this, angleProperty, 360.0f);
        angleAnimator.setInterpolator(linearInterpolator);
        angleAnimator.setDuration(2000);
        angleAnimator.setRepeatMode(ObjectAnimator.RESTART);
        angleAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        arcAnimator = ObjectAnimator.ofFloat(this, arcProperty, 300.0f);
        arcAnimator.setInterpolator(decelerateInterpolator);
        arcAnimator.setDuration(600);
        arcAnimator.setRepeatMode(ObjectAnimator.RESTART);
        arcAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        arcAnimator.addListener(new ArcAnimatorListener(this));
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
        invalidateSelf();
    }

    public float getArc() {
        return arc;
    }

    public void setArc(float arc) {
        this.arc = arc;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // When not reversing, the start advances by arc while the end stays at
        // angle-baseAngle+330, so the sweep shrinks from 330 to 30. When reversing, the start
        // stays fixed and the sweep grows from 30 to 330. Example: angle=50, baseAngle=60, arc=100
        // gives start 90, sweep 230; reversing gives start -10, sweep 130.
        float startAngle = angle - baseAngle;
        float sweepAngle, effectiveArc = arc;

        if (!reversing) {
            startAngle += effectiveArc;
            sweepAngle = 360 - effectiveArc - 30;
        } else {
            sweepAngle = effectiveArc + 30;
        }

        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Insets by half the stroke plus half a pixel so the centred stroke stays inside the
        // bounds; stroke 5 on bounds 0..100 gives an oval from 3 to 97.
        arcBounds.left = bounds.left + strokeWidth / 2f + .5f;
        arcBounds.right = bounds.right - strokeWidth / 2f - .5f;
        arcBounds.top = bounds.top + strokeWidth / 2f + .5f;
        arcBounds.bottom = bounds.bottom - strokeWidth / 2f - .5f;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public void start() {
        // Repeated start calls return early, so the animators are not restarted from their first
        // frame.
        if (isRunning()) return;
        running = true;
        angleAnimator.start();
        arcAnimator.start();
        invalidateSelf();
    }

    @Override
    public void stop() {
        if (!isRunning()) return;
        running = false;
        angleAnimator.cancel();
        arcAnimator.cancel();
        invalidateSelf();
    }
}
