/*
 * Keeps the action mode title in step with the selection: after each toggle it writes the
 * adapter's selected count as the title, and does nothing while no action mode exists.
 */
package com.gallavik.xkanjiplus.view.collection;

import com.gallavik.xkanjiplus.helper.widget.ItemSelectionListener;
import com.gallavik.xkanjiplus.viewmodel.CollectionAdapter;

class CollectionItemListener implements ItemSelectionListener {
	final CollectionFragment fragment;

    CollectionItemListener(CollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemToggled(int position) {
        if (fragment.actionMode != null)
            fragment.actionMode.setTitle("" + ((CollectionAdapter) fragment.adapter).getSelectedCount());
    }

}
