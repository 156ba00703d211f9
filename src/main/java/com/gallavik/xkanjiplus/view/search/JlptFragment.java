/*
 * JLPT tab: onViewCreated builds one (level, description) pair per level from a string array and
 * shows them in a divided list through JlptCategoryAdapter, with this fragment given to the
 * adapter as its ItemClickListener; onItemClick forwards clicks to MainActivity.onNavigate.
 */
package com.gallavik.xkanjiplus.view.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gallavik.xkanjiplus.R;
import com.gallavik.xkanjiplus.helper.widget.DividerItemDecoration;
import com.gallavik.xkanjiplus.view.ItemClickListener;
import com.gallavik.xkanjiplus.viewmodel.JlptCategoryAdapter;
import com.gallavik.xkanjiplus.viewmodel.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment for the JLPT tab: the levels N5 to N1, each opening its kanji list.
 */
public class JlptFragment extends Fragment implements ItemClickListener {

  @Override
  public void onItemClick(View view, int action, Bundle bundle) {
    ((MainActivity) getActivity()).onNavigate(view, action, bundle);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.tab_fragment_jlpt, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    RecyclerView levelList = (RecyclerView) view.findViewById(R.id.list_jlpt);
    // jlpt_descriptions holds N5 first, N1 last.
    String[] descriptions = getResources().getStringArray(R.array.jlpt_descriptions);
    List<Pair<String, String>> levels = new ArrayList<>();
    // Counts down so that level 5 comes first; descriptions[5 - level] maps level 5 to index 0 and
    // level 1 to index 4, so the array needs at least five entries.
    for (int level = 5; level >= 1; level--) {
      // The level is stored as a string such as "3", the pair's first element.
      levels.add(new Pair<>(level + "", descriptions[5 - level]));
    }

    levelList.setLayoutManager(new LinearLayoutManager(getContext()));
    levelList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL_LIST));
    levelList.setAdapter(new JlptCategoryAdapter(levels, this));
  }
}
