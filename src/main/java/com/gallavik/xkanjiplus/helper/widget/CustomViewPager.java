/*
 * Makes the pager treat any DrawView under the touch as horizontally scrollable, so a sideways
 * drag on a drawing surface draws instead of swiping pages.
 */
package com.gallavik.xkanjiplus.helper.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context) { super(context); }

    public CustomViewPager(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        return (v instanceof DrawView) || super.canScroll(v, checkV, dx, x, y);
    }
}
