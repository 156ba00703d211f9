/*
 * Base for favorite list screens. It inflates a layout holding a RecyclerView, sets a vertical
 * linear layout and divider on it, reads the repository and tracker from the hosting
 * FavoriteActivity, and has the subclass attach its adapter over the items list. It then starts a
 * FavoriteLoadTask to fill that list off the main thread. Item clicks and the toolbar home button
 * are forwarded to the activity's onItemAction, and every cast assumes the host is a
 * FavoriteActivity.
 */
package com.gallavik.xkanjiplus.view.favorite;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.gallavik.xkanjiplus.R;
import com.gallavik.xkanjiplus.core.ActivityTracker;
import com.gallavik.xkanjiplus.core.KanjiRepository;
import com.gallavik.xkanjiplus.helper.widget.DividerItemDecoration;
import com.gallavik.xkanjiplus.view.ItemClickListener;
import com.gallavik.xkanjiplus.viewmodel.FavoriteActivity;

import java.util.List;

public abstract class FavoriteBaseFragment extends Fragment implements ItemClickListener {
    /**
     * Shown by the adapter; it is created in setupAdapter and refilled in place by the load task,
     * so the list object must stay the same.
     */
    protected List items;
    protected ActivityTracker activityTracker;
    protected KanjiRepository kanjiRepository;
    protected RecyclerView.Adapter adapter;

    protected abstract List loadItems();

    protected abstract void setupAdapter(RecyclerView recyclerView);

    @Override
    public void onItemClick(View view, int action, Bundle extra) {
        ((FavoriteActivity) getActivity()).onItemAction(view, action, extra);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite_base, container, false);
        // Without this the fragment would not get onOptionsItemSelected, where home is handled.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home is passed to the activity as an item click with a null view, action 1 and
                // no extra.
                onItemClick(null, 1, null);
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list_favorite);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL_LIST);
        recyclerView.addItemDecoration(itemDecoration);

        // Set before the task starts, since the subclass's loadItems reads both on a background
        // thread.
        kanjiRepository = ((FavoriteActivity) getActivity()).getActivityHelper();
        activityTracker = ((FavoriteActivity) getActivity()).getActivityTracker();
        // The adapter and list must exist before the task's result is copied into them.
        setupAdapter(recyclerView);

        new FavoriteLoadTask(this).execute();
    }

}
