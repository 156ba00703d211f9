/*
 * Shows the kanji of one JLPT level in a three-column grid. onViewCreated reads the level from the
 * "jlpt" intent extra, titles the toolbar, fetches that level's kanji from the host's repository
 * and binds them through a JlptKanjiAdapter that is given this fragment as its click listener.
 * Clicks are passed on to the host JLPTDetailActivity. The options menu carries a switch whose
 * changes go to a CheckedChangeListener built with this fragment.
 */
package com.gallavik.xkanjiplus.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.gallavik.xkanjiplus.R;
import com.gallavik.xkanjiplus.core.KanjiRepository;
import com.gallavik.xkanjiplus.model.KanjiItem;
import com.gallavik.xkanjiplus.viewmodel.JLPTDetailActivity;
import com.gallavik.xkanjiplus.viewmodel.JlptKanjiAdapter;

import java.util.List;

public class JLPTDetailFragment extends Fragment implements ItemClickListener {

    private KanjiRepository repository;
    /**
     * Package-private and assigned in onViewCreated, so it is null until the view exists.
     */
    JlptKanjiAdapter adapter;

    @Override
    public void onItemClick(View view, int action, Bundle options) {
        ((JLPTDetailActivity)getActivity()).onItemClick(view, action, options);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        menu.clear();
        // Clearing before inflating leaves only menu_jlpt's items in the menu.
        inflater.inflate(R.menu.menu_jlpt, menu);
        super.onCreateOptionsMenu(menu, inflater);

        // setup action button for switching HanViet mode
        MenuItem toggleItem = menu.findItem(R.id.action_toggle_hanviet);
        // The switch sits inside the item's action view, so the lookup goes through that view
        // rather than the menu.
        View switchButton = toggleItem.getActionView();
        SwitchCompat switchCompat = (SwitchCompat)switchButton.findViewById(R.id.switch_toggle);
        switchCompat.setOnCheckedChangeListener(new CheckedChangeListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_jlpt, container, false);
        // Needed for the menu callbacks below to be invoked for this fragment.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // respond to option item
        boolean success = true;
        switch (item.getItemId()) {
            case (android.R.id.home): {
                // Up/home is forwarded to the host as action 1, the same as the other detail
                // fragments.
                onItemClick(null, 1, null);
                break;
            }
            default: {
                // Unhandled items fall back to the superclass result, while home always returns
                // true.
                success = super.onOptionsItemSelected(item);
                break;
            }
        }

        return success;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.jlpt_app_bar);
        RecyclerView jlptKanjiList = (RecyclerView)view.findViewById(R.id.jlpt_kanji_list);

        JLPTDetailActivity host = (JLPTDetailActivity) getActivity();
        repository = host.getActivityHelper();
        // Bundle.getInt returns 0 when the key is absent, which would give the title "N0"; a level
        // of 3 gives "N3".
        int level = getActivity().getIntent().getExtras().getInt("jlpt");
        toolbar.setTitle("N" + level);

        // setup grid layout
        GridLayoutManager gridLayout = new GridLayoutManager(getContext(), 3);
        jlptKanjiList.setLayoutManager(gridLayout);
        List<KanjiItem> kanjiData = repository.getKanjiByJlpt(level);
        adapter = new JlptKanjiAdapter(kanjiData, this);
        jlptKanjiList.setAdapter(adapter);
    }
}
