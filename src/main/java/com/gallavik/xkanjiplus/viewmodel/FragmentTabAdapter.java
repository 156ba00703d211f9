package com.gallavik.xkanjiplus.viewmodel;

import android.support.v4.app.Fragment;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * fragments and titles are parallel lists that addFragment keeps the same length. a and c throw
 * for positions outside 0 to b()-1.
 */
public class FragmentTabAdapter extends android.support.v4.app.ar {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private final List<View> views = new ArrayList<>();

    public FragmentTabAdapter(android.support.v4.app.af fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment a(int position) {
        return fragments.get(position);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int b() {
        return fragments.size();
    }

    @Override
    public CharSequence c(int position) {
        return titles.get(position);
    }


    public List<View> getViews() {
        return this.views;
    }
}
