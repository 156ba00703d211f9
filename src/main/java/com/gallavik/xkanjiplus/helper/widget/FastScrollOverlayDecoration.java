/*
 * Paints the fast-scroll index over a FastScrollRecyclerView after its items. All state is read
 * from the parent's fields on each draw: sidebar geometry, the letters, the current letter and the
 * touching flag. While a non-empty letter is touched it dims the list and shows that letter large
 * in the centre, then draws the side column with the chosen letter highlighted.
 */
package com.gallavik.xkanjiplus.helper.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;

import com.gallavik.xkanjiplus.R;

public class FastScrollOverlayDecoration extends DividerItemDecoration {
    private Context context;

    public FastScrollOverlayDecoration(Context context) {
        super(context, DividerItemDecoration.VERTICAL_LIST);
        this.context = context;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // The parent must be a FastScrollRecyclerView, or these casts throw ClassCastException.
        float width = ((FastScrollRecyclerView) parent).sideBarWidth;
        float x = ((FastScrollRecyclerView) parent).sideBarX;
        float letterHeight = ((FastScrollRecyclerView) parent).letterHeight;
        float startY = ((FastScrollRecyclerView) parent).sideBarY;
        String[] letters = ((FastScrollRecyclerView) parent).letters;
        String currentLetter = ((FastScrollRecyclerView) parent).currentLetter;
        boolean touching = ((FastScrollRecyclerView) parent).touching;

        float textSize;
        if (currentLetter != null & touching && !currentLetter.equals("")) {
            //draw a transparent overlay
            Paint overlayPaint = new Paint();
            overlayPaint.setColor(Color.BLACK);
            // Alpha 100 of 255 lets the list show through the black dim layer.
            overlayPaint.setAlpha(100);
            c.drawRect(0, 0, parent.getWidth(), parent.getHeight(), overlayPaint);
            //draw text on the overlay
            textSize = context.getResources().getDimension(R.dimen.fast_scroll_overlay_text_size);
            Paint textPaint = new Paint();
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(textSize);
            textPaint.setAntiAlias(true);
            textPaint.setFakeBoldText(true);
            textPaint.setStyle(Paint.Style.FILL);
            // Horizontal centring uses the text size as the glyph's width.
            int textX = (c.getWidth() - (int) textSize) / 2;
            // Ascent is negative, so subtracting half of descent plus ascent centres the glyph
            // vertically; with ascent -30 and descent 10 on a 400-high canvas the baseline is 200
            // + 10 = 210.
            int textBaselineY = (int)(c.getHeight() / 2 - (textPaint.descent() + textPaint.ascent()) / 2);
            c.drawText(currentLetter.toUpperCase(), textX, textBaselineY, textPaint);
        }

        //draw alphabet at the side
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        for (int i = 0; i < letters.length; i++) {
            // A row is selected when it matches the current letter case-insensitively during a
            // touch.
            if (currentLetter != null & touching && !currentLetter.equals("") && currentLetter != null && letters[i].toUpperCase().equals(currentLetter.toUpperCase())) {
                //the selected letter
                paint.setColor(Color.WHITE);
                paint.setAlpha(255);

                paint.setFakeBoldText(true);
                paint.setTextSize(width / 2);
                // Row i has its baseline at the bottom of its slot. With startY 20 and letterHeight
                // 30, row 0 sits at 50.
                c.drawText(letters[i].toUpperCase(), x + paint.getTextSize() / 2, startY + (i + 1) * letterHeight, paint);

                //draw circle
                paint.setTextSize(width);
                // The bullet is drawn at full width size, shifted left by a third of that size and
                // a third of a row below the letter.
                c.drawText("•", x - paint.getTextSize() / 3, startY + (i + 1) * letterHeight + letterHeight / 3, paint);
            } else {
                // Light grey is used only while the dim overlay is drawn, as this condition
                // matches the overlay's.
                if (currentLetter != null & touching && !currentLetter.equals("")) {
                    paint.setColor(Color.LTGRAY);
                } else {
                    paint.setColor(Color.GRAY);
                }
                paint.setAlpha(200);
                paint.setFakeBoldText(false);
                paint.setTextSize(width / 2);
                c.drawText(letters[i].toUpperCase(), x + paint.getTextSize() / 2, startY + (i + 1) * letterHeight, paint);
            }
        }
    }
}
