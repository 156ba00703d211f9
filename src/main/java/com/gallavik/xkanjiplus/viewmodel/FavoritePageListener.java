/*
 * Switches a ViewPager to the selected tab and recolours the activity's app bar and status bar for
 * that tab. Tabs 0, 1 and 2 map to indigo, blue and orange. The 700 shade goes to the status bar
 * and the 500 shade to the app bar. transitionColor remembers the last app bar colour so each fade
 * continues from it.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.gallavik.xkanjiplus.R;

class FavoritePageListener extends TabLayout.ViewPagerOnTabSelectedListener {
    /**
     * Zero at first, so the first selection shows its colour at once; after that call every change
     * fades over 500 ms.
     */
    public int duration = 0;
    /**
     * Starts at indigo 500, the colour tab 0 uses for the app bar.
     */
    int currentColor;

    final FavoriteActivity activity;

    FavoritePageListener(FavoriteActivity activity, ViewPager pager) {
        super(pager);
        this.activity = activity;
        currentColor = activity.getResources().getColor(R.color.material_indigo_500);
    }

    private void transitionColor(int statusBarColor, int appBarColor) {
        ColorDrawable[] colors = new ColorDrawable[2];
        // The fade starts from the last target colour, so it continues from what the app bar
        // currently shows.
        colors[0] = new ColorDrawable(currentColor);
        colors[1] = new ColorDrawable(appBarColor);
        TransitionDrawable trans = new TransitionDrawable(colors);

        activity.appBarLayout.setBackground(trans);
        trans.startTransition(duration);

        // statusBarColor goes only to the status bar, while the app bar fades to appBarColor.
        activity.setStatusBarColor(statusBarColor);

        // Trace: first selecting tab 1 jumps from indigo 500 to blue 500 because duration is 0,
        // then sets duration to 500. A later tap on tab 2 fades from blue 500 to orange 500 over
        // 500 ms.
        currentColor = appBarColor;
        if (duration == 0) {
            duration = 500;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The superclass call moves the ViewPager to the tab's position before the colours change.
        super.onTabSelected(tab);

        // Any other position leaves both colours and currentColor as they were.
        switch (tab.getPosition()) {
            case 0: {
                transitionColor(activity.getResources().getColor(R.color.material_indigo_700),
                        activity.getResources().getColor(R.color.material_indigo_500));
                break;
            }
            case 1: {
                transitionColor(activity.getResources().getColor(R.color.material_blue_700),
                        activity.getResources().getColor(R.color.material_blue_500));
                break;
            }
            case 2: {
                transitionColor(activity.getResources().getColor(R.color.material_orange_700),
                        activity.getResources().getColor(R.color.material_orange_500));
                break;
            }
        }
    }
}
