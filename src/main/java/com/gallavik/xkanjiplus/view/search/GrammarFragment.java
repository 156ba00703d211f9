/*
 * Grammar search tab: text typed into the EditText becomes query, and the fragment's
 * GrammarQueryLoader reads query and searchRepository to fetch matching grammar points.
 * onLoadFinished copies the results into grammars and rebuilds indexMap, both shared with the
 * GrammarAdapter, then resets the fast-scroll index and refreshes the list. onViewCreated builds
 * all of these objects, so every callback assumes it has already run.
 */
package com.gallavik.xkanjiplus.view.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.gallavik.xkanjiplus.R;
import com.gallavik.xkanjiplus.core.KanjiRepository;
import com.gallavik.xkanjiplus.helper.widget.FastScrollOverlayDecoration;
import com.gallavik.xkanjiplus.helper.widget.FastScrollRecyclerView;
import com.gallavik.xkanjiplus.model.GrammarItem;
import com.gallavik.xkanjiplus.view.ItemClickListener;
import com.gallavik.xkanjiplus.viewmodel.GrammarAdapter;
import com.gallavik.xkanjiplus.viewmodel.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment for the grammar search tab: a search edittext and a list of grammar points with a
 * side bar of their levels.
 */
public class GrammarFragment extends Fragment implements TextWatcher,
    LoaderManager.LoaderCallbacks<List<GrammarItem>>, ItemClickListener {

  private EditText searchEdit;
  private FastScrollRecyclerView grammarList;
  private GrammarAdapter adapter;
  /**
   * Shared with adapter by reference; only its contents change after onViewCreated, so the adapter
   * keeps seeing the current rows.
   */
  private List<GrammarItem> grammars;
  // Level (upper-cased, as the side bar looks it up) to the first row of that level
  private HashMap<String, Integer> indexMap;

  /**
   * Package-visible so that GrammarQueryLoader can reach it in loadInBackground.
   */
  KanjiRepository searchRepository;
  private Loader<List<GrammarItem>> loader;
  /**
   * Starts empty, so the first load, started by initLoader, runs before anything is typed.
   */
  String query = "";

  @Override
  public Loader<List<GrammarItem>> onCreateLoader(int i, Bundle bundle) {
    // The bundle is ignored; the loader gets this fragment and reads query from it, not from a
    // loader argument.
    return new GrammarQueryLoader(this, getContext(), null);
  }

  @Override
  public void onLoaderReset(Loader<List<GrammarItem>> loader) {
    // Empties both shared collections so the adapter shows nothing once the loader's data is gone.
    grammars.clear();
    indexMap.clear();
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onLoadFinished(Loader<List<GrammarItem>> loader, List<GrammarItem> data) {
    grammars.clear();
    // Copied into the existing list rather than assigned, because the adapter holds grammars by
    // reference.
    grammars.addAll(data);
    // The rows come sorted by level, highest first, so the first row seen of a level starts it.
    indexMap.clear();
    for (int i = 0; i < grammars.size(); i++) {
      // Upper-casing merges e.g. "n3" and "N3" under one key; toUpperCase uses the default locale.
      String level = grammars.get(i).getLevel().toUpperCase();
      // Keeps only the first row per level: levels N1, N1, N2 at rows 0, 1, 2 give {N1: 0, N2: 2}.
      if (!indexMap.containsKey(level)) {
        indexMap.put(level, i);
      }
    }
    grammarList.resetIndex();
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onItemClick(View view, int action, Bundle bundle) {
    ((MainActivity) getActivity()).onNavigate(view, action, bundle);
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    String text = charSequence.toString();
    // Identical text is ignored, so setting the same text again doesn't reload.
    if (!text.equals(query)) {
      query = text;
      // A started loader reloads on this call and delivers the new rows to onLoadFinished.
      loader.onContentChanged();
    }
  }

  @Override
  public void afterTextChanged(Editable editable) {

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.tab_fragment_grammar, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    searchEdit = (EditText) view.findViewById(R.id.search_edittext);
    grammarList = (FastScrollRecyclerView) view.findViewById(R.id.list_grammar);

    searchRepository = ((MainActivity) getActivity()).getDataHelper();

    grammarList.setLayoutManager(new LinearLayoutManager(getContext()));
    grammarList.addItemDecoration(new FastScrollOverlayDecoration(getActivity()));
    grammars = new ArrayList<>();
    indexMap = new HashMap<>();
    // The adapter reads the same indexMap object that onLoadFinished refills.
    adapter = new GrammarAdapter(grammars, indexMap, this);
    grammarList.setAdapter(adapter);
    // The loader exists before the watcher, so every text change can reload it.
    loader = getLoaderManager().initLoader(0, null, this);
    searchEdit.addTextChangedListener(this);
  }
}
