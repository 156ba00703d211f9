/*
 * Camera-based kanji lookup built on CameraFragment: setupResultList prepares the repository, the
 * result list and its adapter, queryWords turns recognised text into kanji entries, and
 * onResultsShown swaps those entries into the list. setupResultList has to run before the other
 * two, because both use the fields it sets.
 */
package com.gallavik.xkanjiplus.view.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.gallavik.xkanjiplus.core.KanjiRepository;
import com.gallavik.xkanjiplus.helper.widget.DividerItemDecoration;
import com.gallavik.xkanjiplus.model.KanjiItem;
import com.gallavik.xkanjiplus.view.CameraFragment;
import com.gallavik.xkanjiplus.viewmodel.KanjiAdapter;
import com.gallavik.xkanjiplus.viewmodel.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Camera search that lists the kanji found in the recognised text; a tap opens kanji detail.
 */
public class CharacterSearchFragment extends CameraFragment {

  private KanjiRepository searchRepository;
  /**
   * Backing list shared with adapter; only onResultsShown changes it after setup, always followed
   * by a refresh.
   */
  private List<KanjiItem> kanjis;
  private KanjiAdapter adapter;

  @Override
  protected void setupResultList(RecyclerView recycler) {
    // Taken here, on the main thread, because queryWords runs on the recognition thread.
    searchRepository = ((MainActivity) getActivity()).getDataHelper();
    recycler.setLayoutManager(new LinearLayoutManager(getContext()));
    recycler.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL_LIST));
    kanjis = new ArrayList<>();
    adapter = new KanjiAdapter(kanjis, this);
    recycler.setAdapter(adapter);
  }

  /**
   * Non-kanji chars are dropped by the repository, and a repeated kanji is listed again.
   */
  @Override
  protected List<KanjiItem> queryWords(String word) {
    // One slot per UTF-16 char, e.g. "日本語" gives three Characters; a surrogate pair is split into
    // two.
    Character[] chars = new Character[word.length()];
    for (int i = 0; i < word.length(); i++) {
      chars[i] = word.charAt(i);
    }
    return searchRepository.findKanjiByChars(chars);
  }

  @Override
  protected void onResultsShown(List<KanjiItem> items) {
    // null clears the list while a new picture is recognised.
    kanjis.clear();
    if (items != null) {
      kanjis.addAll(items);
    }
    // A full refresh, since the whole list may have changed.
    adapter.notifyDataSetChanged();
  }
}
