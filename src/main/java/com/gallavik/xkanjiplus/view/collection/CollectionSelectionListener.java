/*
 * Ties the adapter's selection mode to the action bar: turning it on starts a support action mode
 * with the fragment as its callback and stores it in the fragment, and turning it off just drops
 * that stored reference.
 */
package com.gallavik.xkanjiplus.view.collection;

import android.support.v7.app.AppCompatActivity;

import com.gallavik.xkanjiplus.helper.widget.SelectionModeListener;

class CollectionSelectionListener implements SelectionModeListener {
	final CollectionFragment fragment;

    CollectionSelectionListener(CollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectionModeChanged(boolean active) {
        if (active)
            fragment.actionMode = ((AppCompatActivity) fragment.getActivity()).startSupportActionMode(fragment);
        else
            fragment.actionMode = null;
    }

}
