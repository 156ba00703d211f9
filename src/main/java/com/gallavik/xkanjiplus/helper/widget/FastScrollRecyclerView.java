/*
 * RecyclerView with an index side bar for jumping to sections. The letters are the keys of the
 * adapter's IndexMapProvider map, sorted by ReverseStringComparator. Their pixel positions are
 * computed at the first draw after a reset. A touch in the bar maps its y to a letter and scrolls
 * the LinearLayoutManager to the position mapped for the uppercased letter. Release or cancel
 * sends a delayed message to an OverlayHideHandler. The adapter must implement IndexMapProvider
 * and the layout manager must be a LinearLayoutManager, or the casts throw.
 */
package com.gallavik.xkanjiplus.helper.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public class FastScrollRecyclerView extends RecyclerView {
    /**
     * Sizes in dp, converted to pixels in initLetters.
     */
    public static int sideBarWidthDp = 25;
    public static int letterHeightDp = 18;

    public String[] letters;
    public String currentLetter;

    /**
     * False until the first onDraw builds the letters; resetIndex clears it.
     */
    private boolean initialized = false;
    /**
     * Once a bar touch starts, later moves stay mapped to letters even outside the bar.
     */
    public boolean touching = false;

    public float sideBarWidth;
    public float letterHeight;
    public float sideBarX;
    public float sideBarY;

    private Context context;
    private Handler handler;

    public FastScrollRecyclerView(Context context) { super(context); this.context = context; }

    public FastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public FastScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    private void initLetters() {
        // Construct key set
        Set<String> keys = ((IndexMapProvider) getAdapter()).getIndexMap().keySet();
        ArrayList<String> keyList = new ArrayList<>(keys);
        // The letters array follows the comparator's order.
        Collections.sort(keyList, new ReverseStringComparator(this));

        letters = new String[keyList.size()];
        int currentIndex = 0;
        for (String s : keyList) {
            letters[currentIndex] = s;
            currentIndex++;
        }

        // Calculate pixels
        sideBarWidth = sideBarWidthDp * context.getResources().getDisplayMetrics().density;
        letterHeight = letterHeightDp * context.getResources().getDisplayMetrics().density;

        // Calculate side bar position
        sideBarX = getWidth() - getPaddingRight() - (float) (1.2 * sideBarWidth);
        // Centres the letter column vertically. A height of 1000 with 10 letters of 36 px gives a
        // top of (1000-360)/2 = 320.
        sideBarY = (float) ((getHeight() - letterHeight * letters.length) / 2.0);

        initialized = true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!initialized)
            initLetters();

        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int itemIndex;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Check if in side bar
                if (x < sideBarX - sideBarWidth || y < sideBarY || y > sideBarY + letterHeight * letters.length)
                    return super.onTouchEvent(event);

                // Row from y: (400-320)/36 = 2.2, which floors to letter 2. Out-of-range rows
                // clamp to the first or last letter.
                itemIndex = (int) Math.floor((y - sideBarY) / letterHeight);
                if (itemIndex < 0) itemIndex = 0;
                if (itemIndex >= letters.length) itemIndex = letters.length - 1;

                currentLetter = letters[itemIndex];
                touching = true;

                // Scroll to item selected
                int position = 0;
                // The map is looked up by uppercased letter; a missing key scrolls to position 0.
                if (((IndexMapProvider) getAdapter()).getIndexMap().containsKey(currentLetter.toUpperCase()))
                    position = ((IndexMapProvider) getAdapter()).getIndexMap().get(currentLetter.toUpperCase());
                ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);

                invalidate();
                break;
            }

            case MotionEvent.ACTION_MOVE:
                // Check if in side bar
                if (touching || x >= sideBarX - sideBarWidth && y >= sideBarY && y <= sideBarY + letterHeight * letters.length) {
                    itemIndex = (int) Math.floor((y - sideBarY) / letterHeight);
                    if (itemIndex < 0) itemIndex = 0;
                    if (itemIndex >= letters.length) itemIndex = letters.length - 1;

                    currentLetter = letters[itemIndex];
                    touching = true;

                    // Scroll to item selected
                    int position = 0;
                    if (((IndexMapProvider) getAdapter()).getIndexMap().containsKey(currentLetter.toUpperCase()))
                        position = ((IndexMapProvider) getAdapter()).getIndexMap().get(currentLetter.toUpperCase());
                    ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);

                    invalidate();
                    break;
                } else {
                    return super.onTouchEvent(event);
                }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A new handler is made on each release, and message 0 is posted after 100 ms.
                handler = new OverlayHideHandler(this);
                handler.sendEmptyMessageDelayed(0, 100);

                // A release inside the bar is consumed; otherwise RecyclerView handles it.
                if (x >= sideBarX - sideBarWidth && y >= sideBarY && y <= sideBarY + letterHeight * letters.length)
                    return true;
                else
                    return super.onTouchEvent(event);

        }
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The side bar is placed by the view size, so the next draw places it again.
        resetIndex();
    }

    /**
     * Forces the letters and bar position to be rebuilt on the next draw.
     */
    public void resetIndex() {
        initialized = false;
    }
}
