/*
 * Base for history list screens. It inflates a layout with a RecyclerView, gives it a vertical
 * linear layout and divider, takes the repository and tracker from the hosting HistoryActivity,
 * has the subclass attach its adapter over the items list, and starts a HistoryLoadTask to fill it
 * in the background. The home button and item clicks are forwarded to the activity's onItemAction,
 * while the clear-all menu item calls the subclass's clearAll. Each cast assumes the host is a
 * HistoryActivity.
 */
package com.gallavik.xkanjiplus.view.history;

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
import com.gallavik.xkanjiplus.viewmodel.HistoryActivity;

import java.util.List;

public abstract class HistoryBaseFragment extends Fragment implements ItemClickListener {
    /**
     * Backing list for the adapter; it is created in setupAdapter, refilled by the load task and
     * emptied by the clear listeners, each working in place.
     */
    protected List items;
    protected ActivityTracker activityTracker;
    protected KanjiRepository kanjiRepository;
    protected RecyclerView.Adapter adapter;

    protected abstract List loadItems();

    protected abstract void setupAdapter(RecyclerView recyclerView);

    @Override
    public void onItemClick(View view, int action, Bundle extra) {
        ((HistoryActivity) getActivity()).onItemAction(view, action, extra);
    }

    /**
     * Invoked from the clear-all menu item; subclasses choose the confirmation and what gets
     * cleared.
     */
    protected abstract void clearAll();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_grammar, container, false);
        // Required for onOptionsItemSelected to reach this fragment.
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
            case R.id.action_clear_all:
                clearAll();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list_history_grammar);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL_LIST);
        recyclerView.addItemDecoration(itemDecoration);

        kanjiRepository = ((HistoryActivity) getActivity()).getActivityHelper();
        // Set before the task starts so that loadItems can use them.
        activityTracker = ((HistoryActivity) getActivity()).getActivityTracker();
        setupAdapter(recyclerView);

        new HistoryLoadTask(this).execute();
    }

}
