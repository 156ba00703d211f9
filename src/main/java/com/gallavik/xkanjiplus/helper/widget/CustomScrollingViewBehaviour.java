/*
 * Keeps the views inside the pager's pages steady on screen while the app bar scroll behaviour
 * moves the pager, and sets their bottom margin from the pager's top. The layout pass and the
 * dependency-change callback run the same steps. Each reads the views from the FragmentTabAdapter,
 * records the pager's top, lets the parent behaviour reposition the pager, and then compensates
 * each view. The two fields are shared by both callbacks, so maxTop holds the largest top seen
 * across all calls.
 */
package com.gallavik.xkanjiplus.helper.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.gallavik.xkanjiplus.viewmodel.FragmentTabAdapter;

import java.util.ArrayList;
import java.util.List;

public class CustomScrollingViewBehaviour extends AppBarLayout.ScrollingViewBehavior {
    /**
     * Largest child top seen so far. It is never lowered, and half of it is the zero point for the
     * bottom margin.
     */
    private int maxTop = 0;
    private int currentTop = 0;

    public CustomScrollingViewBehaviour() {
        super();
    }

    public CustomScrollingViewBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        List<View> dependencies = new ArrayList<>();

        // Views are gathered only for a ViewPager backed by a FragmentTabAdapter. Otherwise the
        // list stays empty and only the parent behaviour runs.
        if (child instanceof ViewPager)
            if (((ViewPager) child).getAdapter() instanceof FragmentTabAdapter)
                dependencies = ((FragmentTabAdapter) ((ViewPager) child).getAdapter()).getViews();

        // The top must be read before super moves the child, because the difference is the shift
        // that gets undone.
        int previousTop = child.getTop();
        boolean toReturn = super.onLayoutChild(parent, child, layoutDirection);

        currentTop = child.getTop();

        for (View v : dependencies) {
            // Shifting by previousTop - currentTop cancels the pager's move. For example, if the
            // top goes from 200 to 150, each view moves 50 down and stays put on screen.
            v.offsetTopAndBottom(-currentTop + previousTop);

            if (currentTop > maxTop) maxTop = currentTop;
            // Each view must carry RelativeLayout params, or this cast throws.
            RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) v.getLayoutParams());
            // The margin is currentTop - maxTop/2. With maxTop 200 it is 100 when the pager sits
            // at 200 and -100 when it reaches 0. It is only rewritten when it differs.
            if (params.bottomMargin != currentTop - maxTop / 2) {
                params.setMargins(
                        0, 0, 0, (currentTop - maxTop / 2)
                );
                v.invalidate();
            }
        }

        return toReturn;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Same steps as onLayoutChild, run each time the app bar dependency moves.
        List<View> dependencies = new ArrayList<>();

        if (child instanceof ViewPager)
            if (((ViewPager) child).getAdapter() instanceof FragmentTabAdapter)
                dependencies = ((FragmentTabAdapter) ((ViewPager) child).getAdapter()).getViews();

        // Captured before super repositions the child, for the same compensating offset.
        int previousTop = child.getTop();
        boolean toReturn = super.onDependentViewChanged(parent, child, dependency);

        currentTop = child.getTop();

        for (View v : dependencies) {
            v.offsetTopAndBottom(-currentTop + previousTop);

            if (currentTop > maxTop) maxTop = currentTop;
            RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) v.getLayoutParams());
            if (params.bottomMargin != currentTop - maxTop / 2) {
                params.setMargins(
                        0, 0, 0, (currentTop - maxTop / 2)
                );
                v.invalidate();
            }
        }

        return toReturn;
    }
}
