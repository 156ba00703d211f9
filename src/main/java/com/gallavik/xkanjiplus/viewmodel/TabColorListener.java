/*
 * Recolours CollectionActivity's app bar and status bar when one of its three tabs is selected,
 * after the base class has moved the pager. It fades from the last colour to the new one. Because
 * duration starts at 0, the first change snaps and later ones fade over 500 ms. Positions outside
 * 0 to 2 change nothing.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.gallavik.xkanjiplus.R;

class TabColorListener extends TabLayout.ViewPagerOnTabSelectedListener {
    final CollectionActivity activity;
    int currentColor;
    /**
     * Fade length in milliseconds. If a caller sets it to 0 again, the next change snaps and the
     * length goes back to 500.
     */
    public int duration = 0;

    TabColorListener(CollectionActivity activity, ViewPager viewPager) {
        super(viewPager);
        this.activity = activity;
        // Starts at indigo so that selecting tab 0 first fades from indigo to the same indigo.
        currentColor = activity.getResources().getColor(R.color.material_indigo_500);
    }

    private void animateColorChange(int color, int primaryDarkColor) {
        ColorDrawable colorDrawableFrom = new ColorDrawable(currentColor);
        ColorDrawable colorDrawableTo = new ColorDrawable(color);
        ColorDrawable[] cd = {colorDrawableFrom, colorDrawableTo};
        TransitionDrawable td = new TransitionDrawable(cd);
        activity.appBarLayout.setBackground(td);
        td.startTransition(duration);
        activity.setStatusBarColor(primaryDarkColor);
        // Recorded before duration is updated, so the next fade starts from this colour.
        currentColor = color;

        // The first color change is applied without animation
        if (duration == 0) duration = 500;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        super.onTabSelected(tab);

        switch (tab.getPosition()) {
            case 0:
                animateColorChange(
                        activity.getResources().getColor(R.color.material_indigo_500),
                        activity.getResources().getColor(R.color.material_indigo_700)
                );
                break;
            case 1:
                animateColorChange(
                        activity.getResources().getColor(R.color.material_blue_500),
                        activity.getResources().getColor(R.color.material_blue_700)
                );
                break;
            case 2:
                animateColorChange(
                        activity.getResources().getColor(R.color.material_orange_500),
                        activity.getResources().getColor(R.color.material_orange_700)
                );
                break;
        }

    }
}
