/*
 * A LinearLayout kept square by measuring both sides at one size.
 */
package com.gallavik.xkanjiplus.helper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SquareLayout extends LinearLayout {
    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int size;
        // Takes the smaller offered size, or the other one when a size is 0. Width 300 and height
        // 500 give 300 by 300; width 0 with height 400 gives 400 by 400. Both specs become EXACTLY
        // whatever mode the parent gave.
        if (widthSize == 0 || heightSize == 0) size = widthSize == 0 ? heightSize : widthSize;
        else size = widthSize <= heightSize ? widthSize : heightSize;
        super.onMeasure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
    }
}
