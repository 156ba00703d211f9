/*
 * Handles tab changes in MainActivity's search pager. After the base class moves the pager, it
 * fades the app bar from the last colour to the new tab's colour and sets the darker status-bar
 * shade. It also carries the search text and focus from the page being left to the page being
 * shown. onTabUnselected stores query and focused before onTabSelected applies them, so this
 * shared state relies on TabLayout reporting the unselected tab first.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.gallavik.xkanjiplus.R;

class SearchTabListener extends TabLayout.ViewPagerOnTabSelectedListener {
    final MainActivity activity;
    String query;
    /**
     * The colour the app bar shows, used as the start of the next fade; it begins at the indigo of
     * page 0.
     */
    int currentColor;
    boolean focused;

    SearchTabListener(MainActivity activity, ViewPager viewPager) {
        super(viewPager);
        this.activity = activity;

        query = "";
        focused = false;
        currentColor = activity.getResources().getColor(R.color.material_indigo_500);
    }

    /**
     * Builds a two-layer fade from currentColor to color over 500 ms, then records color so the
     * next change starts from it. The status bar takes primaryDarkColor at once, without fading.
     */
    private void animateColorChange(int color, int primaryDarkColor) {
        ColorDrawable colorDrawableFrom = new ColorDrawable(currentColor);
        ColorDrawable colorDrawableTo = new ColorDrawable(color);
        ColorDrawable[] cd = {colorDrawableFrom, colorDrawableTo};
        TransitionDrawable td = new TransitionDrawable(cd);
        // Rather keep previous color to animate the change and also set the result after animation
        activity.appBarLayout.setBackground(td);
        td.startTransition(500);
        activity.setStatusBarColor(primaryDarkColor);
        // Set to present color state
        currentColor = color;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        super.onTabSelected(tab);
        int position = tab.getPosition();

        // Custom color adapted to page shifted
        switch (position) {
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
            case 3:
                animateColorChange(
                        activity.getResources().getColor(R.color.material_green_500),
                        activity.getResources().getColor(R.color.material_green_700)
                );
                break;
        }

        // getItem returns the fragment the adapter stored, not a new one, so getView is that
        // page's current view or null.
        View view = activity.pagerAdapter.getItem(position).getView();

        // Pages without a view yet, as after the activity is recreated, or without
        // R.id.search_edittext skip this step. query and focused keep their values for the next page.
        EditText searchEditText = view == null ? null : (EditText) view.findViewById(R.id.search_edittext);
        if (searchEditText != null) {

            searchEditText.setText("");
            searchEditText.setText(query);

            // Set the input focus and keyboard popup again
            if (focused) {
                searchEditText.requestFocus();
                // The caret goes to the end of the carried text; for example, a query of "neko"
                // puts it at 4.
                searchEditText.setSelection(query.length());
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        super.onTabUnselected(tab);
        int position = tab.getPosition();

        // Reads the same stored fragment as onTabSelected. A page without a view leaves query and
        // focused as they were from the previous switch.
        Fragment lastFragment = activity.pagerAdapter.getItem(position);
        if (lastFragment.getView() != null) {

            EditText searchEditText = (EditText) lastFragment.getView().findViewById(R.id.search_edittext);

            if (searchEditText != null) {

                // Text and focus are captured before clearFocus, because clearing first would make
                // focused always false.
                query = searchEditText.getText().toString();
                focused = searchEditText.isFocused();

                searchEditText.clearFocus();
            }
        }
    }
}
