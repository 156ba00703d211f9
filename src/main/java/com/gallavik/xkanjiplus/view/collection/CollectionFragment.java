/*
 * Shows one collection, chosen by the type argument, and supports removing several items through
 * an action mode. The adapter reports selection mode changes to CollectionSelectionListener, which
 * starts the action mode with this fragment as callback and stores it in actionMode, and
 * CollectionItemListener updates its title as items are toggled. Choosing remove maps the selected
 * positions to SearchHit objects, drops them from items, refreshes the list, sends their indexes
 * to the tracker and finishes the action mode.
 */
package com.gallavik.xkanjiplus.view.collection;

import android.os.Bundle;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.gallavik.xkanjiplus.R;
import com.gallavik.xkanjiplus.core.SearchHit;
import com.gallavik.xkanjiplus.viewmodel.CollectionAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CollectionFragment extends CollectionBaseFragment implements ActionMode.Callback {
    /**
     * Non-null only while selection mode is active; CollectionSelectionListener sets and clears it
     * and CollectionItemListener reads it.
     */
    ActionMode actionMode;

    /**
     * The raw type is stored. Loading, the adapter and removal all map it through
     * getCollectionType.
     */
    public static CollectionFragment newInstance(int type) {
        Bundle args = new Bundle();
        CollectionFragment fragment = new CollectionFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    // Types 1 and 2 are passed through, anything else becomes 3
    private int getCollectionType() {
        // Requires the arguments set by newInstance; a Bundle without the key yields 0, which maps
        // to 3.
        switch (getArguments().getInt("type")) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 3;
        }
    }

    @Override
    protected List loadItems() {
        return activityTracker.getCollection(getCollectionType());
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        ((CollectionAdapter) adapter).setSelectionMode(false);
        ((CollectionAdapter) adapter).clearSelection();
    }

    @Override
    protected void setupAdapter(RecyclerView recyclerView) {
        items = new ArrayList<>();
        adapter = new CollectionAdapter(items, this, getCollectionType());
        ((CollectionAdapter) adapter).setModeListener(new CollectionSelectionListener(this));
        ((CollectionAdapter) adapter).setItemSelectionListener(new CollectionItemListener(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        getActivity().getMenuInflater().inflate(R.menu.context_menu_collection, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false reports that the menu needs no update.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_collection_remove:
                List<Integer> positions = ((CollectionAdapter) adapter).getSelectedItems();
                List<SearchHit> selectedHits = new ArrayList<>();
                List<Integer> indexes = new ArrayList<>();

                // Hits are gathered before anything is removed and then removed by equality, so
                // earlier removals cannot shift later positions.
                for (int position : positions) {
                    selectedHits.add((SearchHit) items.get(position));
                }

                for (SearchHit hit : selectedHits) {
                    indexes.add(hit.getIndex());
                }

                items.removeAll(selectedHits);
                adapter.notifyDataSetChanged();

                Log.d("CollectionFrag", "remove:" + Arrays.toString(indexes.toArray(new Integer[indexes.size()])));
                // The tracker gets each hit's own index, not its position in the list.
                activityTracker.removeFromCollection(getCollectionType(), indexes);

                actionMode.finish();
                return true;
            default:
                return false;
        }
    }
}
