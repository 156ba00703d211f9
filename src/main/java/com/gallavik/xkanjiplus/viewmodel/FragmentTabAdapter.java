/*
 * Supplies a ViewPager with fragment pages and their tab titles. Pages are registered in order
 * through addFragment before the adapter is handed to a pager. Page n and title n are then read
 * back at the same index.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.support.v4.app.Fragment;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * fragments and titles are parallel lists that addFragment keeps the same length. getItem and
 * getPageTitle throw for positions outside 0 to getCount()-1.
 */
public class FragmentTabAdapter extends android.support.v4.app.FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    /**
     * getViews returns this list itself rather than a copy, so anything a caller adds or removes
     * changes what the adapter holds.
     */
    private final List<View> views = new ArrayList<>();

    public FragmentTabAdapter(android.support.v4.app.FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int getCount() {
        // The page count comes only from fragments; titles is never consulted for it.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }


    public List<View> getViews() {
        return this.views;
    }
}
