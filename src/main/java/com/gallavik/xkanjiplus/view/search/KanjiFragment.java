/*
 * Kanji search tab: the text box, the radical grid and the handwriting panel all fill one kanji
 * list backed by results and adapter. Text and radical searches go through a single loader, with
 * mode marking which of the two is active, while handwriting candidates are written into results
 * directly by PanelRecognitionCallback. The two input panels share one space under the list, and
 * togglePanel decides whether one slides in, slides out or swaps with the other. Most fields are
 * package-visible because separate listener classes read and write them.
 */
package com.gallavik.xkanjiplus.view.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import com.gallavik.xkanjiplus.R;
import com.gallavik.xkanjiplus.core.KanjiRepository;
import com.gallavik.xkanjiplus.core.RequestManager;
import com.gallavik.xkanjiplus.helper.widget.DividerItemDecoration;
import com.gallavik.xkanjiplus.helper.widget.HandwritingView;
import com.gallavik.xkanjiplus.model.ComponentItem;
import com.gallavik.xkanjiplus.model.KanjiItem;
import com.gallavik.xkanjiplus.view.ItemClickListener;
import com.gallavik.xkanjiplus.viewmodel.KanjiAdapter;
import com.gallavik.xkanjiplus.viewmodel.MainActivity;
import com.gallavik.xkanjiplus.viewmodel.RadicalAdapter;
import com.gallavik.xkanjiplus.viewmodel.RadicalSection;
import com.gallavik.xkanjiplus.viewmodel.SectionedAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The fragment for the kanji search tab.
 *
 * Kanji are searched by the typed text (mode 0) or by the radicals picked in the radical panel
 * (mode 1). The handwriting panel puts the kanji of its candidates straight into the list.
 */
public class KanjiFragment extends Fragment implements View.OnClickListener,
    LoaderManager.LoaderCallbacks<List<KanjiItem>>, ItemClickListener {

  // Input panels
  HandwritingView handwritingView;
  /**
   * The radical grid RecyclerView itself, held as a plain View for togglePanel and the pager's
   * view list.
   */
  View radicalView;

  // Main UI components
  EditText searchInput;
  RecyclerView kanjiList;
  KanjiAdapter adapter;
  /**
   * Shared with adapter; onLoadFinished and PanelRecognitionCallback both replace its contents in
   * place and then refresh.
   */
  List<KanjiItem> results;
  private RadicalAdapter radicalAdapter;

  // Fetch queue
  KanjiRepository searchEngine;
  /**
   * Null until initLoader runs at the end of onViewCreated; RadicalSelectListener skips reloading
   * while it is null.
   */
  Loader<List<KanjiItem>> loader;
  String query = "";
  // 0: query by text, 1: query by selected radicals
  int mode = 0;
  /**
   * Radicals currently toggled on in the grid, in click order; cleared whenever the view is
   * rebuilt.
   */
  List<String> radicalSelection = new ArrayList<>();
  /**
   * Read only in onLoadFinished during radical mode: non-null is applied as the grid filter, null
   * resets the filter.
   */
  List<String> radicalCandidates;

  RequestManager requestManager;

  /**
   * Hides the panel if it is showing; otherwise shows it, in place of the other panel if that one
   * is showing. Both panels have the same height, so a swap keeps the list's size.
   */
  private void togglePanel(View panel, View other) {
    // Focus and the soft keyboard are dropped before any panel change, so a panel never opens
    // under the keyboard.
    searchInput.clearFocus();
    InputMethodManager imm = (InputMethodManager) getContext()
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    // Strokes are dropped whenever the handwriting panel goes, as with the back key.
    if (handwritingView.getVisibility() == View.VISIBLE) {
      handwritingView.clear();
    }
    // The swap branch runs no animation and so no animation listener, which leaves the list at the
    // height it already had.
    if (panel.getVisibility() == View.VISIBLE) {
      animateVisibility(panel, false);
    } else if (other.getVisibility() == View.VISIBLE) {
      other.setVisibility(View.GONE);
      panel.setVisibility(View.VISIBLE);
    } else {
      animateVisibility(panel, true);
    }
  }

  /**
   * Slides the target by its own full height from below, or down out of view, while fading
   * between 30% and full opacity over 500 ms.
   */
  void animateVisibility(View target, boolean isIncoming) {
    float alphaFrom = isIncoming ? 0.3f : 1.0f;
    float alphaTo = isIncoming ? 1.0f : 0.3f;
    // Y offsets are fractions of the target's own height: 1 is one full height below its place, 0
    // is in place.
    float ytranslateFrom = isIncoming ? 1f : 0.0f;
    float ytranslateTo = isIncoming ? 0.0f : 1f;
    // false lets each child keep its own interpolator instead of sharing one from the set.
    AnimationSet set = new AnimationSet(false);
    TranslateAnimation translate = new TranslateAnimation(
        TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
        TranslateAnimation.RELATIVE_TO_SELF, ytranslateFrom,
        TranslateAnimation.RELATIVE_TO_SELF, ytranslateTo
    );
    AlphaAnimation fade = new AlphaAnimation(alphaFrom, alphaTo);
    set.addAnimation(translate);
    set.addAnimation(fade);
    set.setDuration(500);
    // The view returns to its untransformed look when the set ends; the listeners then settle its
    // visibility.
    set.setFillAfter(false);
    if (!isIncoming) {
      set.setAnimationListener(new PanelHideListener(this, target));
    } else {
      // Made visible before the start, because a GONE view is not drawn and the slide-in would not
      // show.
      target.setVisibility(View.VISIBLE);
      set.setAnimationListener(new PanelResizeListener(this, target));
    }
    target.startAnimation(set);
  }

  @Override
  public Loader<List<KanjiItem>> onCreateLoader(int i, Bundle bundle) {
    // Gets this fragment itself, not a query argument; the bundle is ignored.
    return new ResultListLoader(this, getContext(), null);
  }

  @Override
  public void onLoaderReset(Loader<List<KanjiItem>> loader) {
    // Empties the kanji list only; the radical grid filter is left as it is.
    results.clear();
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onLoadFinished(Loader<List<KanjiItem>> loader, List<KanjiItem> data) {
    results.clear();
    results.addAll(data);
    adapter.notifyDataSetChanged();
    // A radical search also dims the radicals that no kanji found holds; an empty selection
    // shows them all again.
    if (mode == 1) {
      if (radicalCandidates != null) {
        radicalAdapter.applyFilter(radicalCandidates);
      } else {
        radicalAdapter.resetFilter();
      }
      // Neither call notifies, so the grid is refreshed here.
      radicalAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onItemClick(View view, int action, Bundle bundle) {
    ((MainActivity) getActivity()).onNavigate(view, action, bundle);
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    // Each input button opens its own panel and names the other one, so togglePanel can swap them
    // and at most one panel shows.
    if (id == R.id.handwriting_input_btn) {
      togglePanel(handwritingView, radicalView);
    } else if (id == R.id.radical_input_btn) {
      togglePanel(radicalView, handwritingView);
    } else if (id == R.id.camera_search_btn) {
      // The keyboard is hidden before leaving for the camera screen.
      InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
          Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
      // Flag 2 opens the character camera search.
      onItemClick(v, 2, null);
    } else if (id == R.id.clear_search_edittext) {
      // setText fires the text watchers, so PanelTextWatcher sees this like a typed edit.
      searchInput.setText("");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.tab_fragment_kanji, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    kanjiList = (RecyclerView) view.findViewById(R.id.kanji_list);
    searchInput = (EditText) view.findViewById(R.id.search_edittext);
    handwritingView = (HandwritingView) view.findViewById(R.id.handwriting_view);
    RecyclerView radicalList = (RecyclerView) view.findViewById(R.id.radical_list);
    radicalView = radicalList;

    ImageButton clearEditText = (ImageButton) view.findViewById(R.id.clear_search_edittext);

    requestManager = ((MainActivity) getActivity()).getRequestManager();
    searchEngine = ((MainActivity) getActivity()).getDataHelper();

    searchInput.addTextChangedListener(new PanelTextWatcher(this, clearEditText));
    searchInput.setOnFocusChangeListener(new PanelFocusListener(this));
    searchInput.setOnEditorActionListener(new PanelEditorActionListener(this));
    handwritingView.setOnHandwritingViewListener(new PanelRecognitionListener(this));
    // Matches the clear button to any text already in the box, since the watcher only reacts to
    // later changes.
    clearEditText.setVisibility(searchInput.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
    clearEditText.setOnClickListener(this);
    view.findViewById(R.id.handwriting_input_btn).setOnClickListener(this);
    view.findViewById(R.id.radical_input_btn).setOnClickListener(this);
    view.findViewById(R.id.camera_search_btn).setOnClickListener(this);

    // Focusable in touch mode and focused, so the root view receives the key events that
    // PanelBackKeyListener handles.
    getView().setFocusableInTouchMode(true);
    getView().requestFocus();
    getView().setOnKeyListener(new PanelBackKeyListener(this));

    kanjiList.setLayoutManager(new LinearLayoutManager(getContext()));
    kanjiList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL_LIST));
    results = new ArrayList<>();
    adapter = new KanjiAdapter(results, this);
    kanjiList.setAdapter(adapter);

    // A new grid starts with nothing selected, so the search goes back to text.
    radicalSelection.clear();
    mode = 0;
    // The section headers built below assume equal stroke counts sit next to each other, so they
    // depend on this ordering.
    List<ComponentItem> components = searchEngine.getAllComponents();
    Collections.sort(components, new StrokeComparator(this));
    radicalAdapter = new RadicalAdapter(getContext(), components);
    radicalAdapter.setOnRadicalClickListener(new RadicalSelectListener(this));
    radicalList.setLayoutManager(new GridLayoutManager(getContext(), 6));
    SectionedAdapter sectionedAdapter = new SectionedAdapter(getContext(), radicalList,
        radicalAdapter);
    // One header before the first radical of each stroke count.
    List<RadicalSection> sections = new ArrayList<>();
    // Worked example: stroke counts [1, 1, 2, 3, 3] give headers at positions 0, 2 and 3.
    for (int i = 0; i < components.size(); i++) {
      int stroke = components.get(i).getStroke();
      if (i == 0 || stroke != components.get(i - 1).getStroke()) {
        // The position is the component index, counted without headers.
        sections.add(new RadicalSection(i, getString(R.string.radical_stroke_header, stroke)));
      }
    }
    sectionedAdapter.setSections(sections.toArray(new RadicalSection[sections.size()]));
    radicalList.setAdapter(sectionedAdapter);

    ((MainActivity) getActivity()).getPagerAdapter().getViews().add(handwritingView);
    ((MainActivity) getActivity()).getPagerAdapter().getViews().add(radicalView);
    // Started last, after results and adapter exist, because onLoadFinished writes into both.
    loader = getLoaderManager().initLoader(0, null, this);
  }
}
