/*
 * Replaces a span of text with two stacked strings: the first at the text's size on the baseline,
 * the second at half size above or below it. Width is the wider of the two, computed the same way
 * in getSize and draw so layout and drawing agree; the span's own characters are ignored.
 */
package com.gallavik.xkanjiplus.helper.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.util.Pair;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public class StackedTextSpan extends ReplacementSpan {

    private int color = android.graphics.Color.WHITE;
    /**
     * 1 puts the second string above the baseline, 2 below; any other value omits it.
     */
    private int position = 1; //above
    private Pair<String, String> texts = new Pair<String, String>("", "");

    public StackedTextSpan(int defPosition, Pair<String, String> defTexts, int defColor) {
        position = defPosition;
        texts = defTexts;
        color = defColor;
    }

    private static TextPaint createHalfSizePaint(final Paint original) {
        final TextPaint halfPaint = new TextPaint(original);
        halfPaint.setTextSize(original.getTextSize() / 2);
        return halfPaint;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {

        Paint halfPaint = createHalfSizePaint(paint);
        Paint paintReal = new Paint(paint);

        float width1 = paint.measureText(texts.first);
        float width2 = halfPaint.measureText(texts.second);
        float widthMax = Math.max(width1, width2);

        // White is the default and leaves the incoming paint colour unchanged.
        if (color != android.graphics.Color.WHITE) {
            halfPaint.setColor(color);
            paintReal.setColor(color);
        }

        //draw top
        canvas.drawText(texts.first, x + (widthMax - width1) / 2, y, paintReal);

        //draw bottom
        if (position == 1) {
            // With a line from top 0 to bottom 50, the small text's baseline sits 30 above y;
            // position 2 puts it 20 below.
            canvas.drawText(texts.second, x + (widthMax - width2) / 2, y - (bottom - top) * 3 / 5.0F, halfPaint);
        } else if (position == 2) {
            canvas.drawText(texts.second, x + (widthMax - width2) / 2, y + (bottom - top) * 2 / 5.0F, halfPaint);
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end, Paint.FontMetricsInt fm) {

        Paint halfPaint = createHalfSizePaint(paint);

        float width1 = paint.measureText(texts.first);
        float width2 = halfPaint.measureText(texts.second);
        float widthMax = Math.max(width1, width2);

        return (int) widthMax;
    }

}
