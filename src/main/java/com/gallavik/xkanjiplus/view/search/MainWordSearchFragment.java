/*
 * Drives the main word search screen: a search field, a handwriting suggestion panel, and a
 * RecyclerView of dictionary entries fed by a loader. Typing goes through SearchTextWatcher, which
 * stores the text in query and calls onContentChanged on the loader. The loader built in
 * onCreateLoader then delivers entries to onLoadFinished, which refills the shared words list.
 * Strokes drawn on handwritingView go to SearchRecognitionListener and the shared requestManager,
 * and chosen suggestions come back through RecommendChosenListener. Everything is wired in
 * onViewCreated, so the fields stay null until that method has run.
 */
package com.gallavik.xkanjiplus.view.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.gallavik.xkanjiplus.helper.widget.RecommendHandwritingView;
import com.gallavik.xkanjiplus.model.DictEntry;
import com.gallavik.xkanjiplus.view.ItemClickListener;
import com.gallavik.xkanjiplus.viewmodel.MainActivity;
import com.gallavik.xkanjiplus.viewmodel.WordAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment for the main word search screen.
 *
 * A word search screen has:
 * a Search bar that contains a search edittext, keyboard/handwriting/camera buttons.
 * A recyclerview that displays search result.
 */
public class MainWordSearchFragment extends Fragment implements View.OnClickListener,
    LoaderManager.LoaderCallbacks<List<DictEntry>>, ItemClickListener {

  // Suggestion view
  RecommendHandwritingView handwritingView;

  // Main UI components
  EditText searchEdit;
  RecyclerView wordList;
  private WordAdapter adapter;
  /**
   * This list is shared by reference with WordAdapter, and the loader callbacks change it in place
   * and then notify the adapter. It must not be replaced after the adapter is built.
   */
  private List<DictEntry> words;

  // Fetch queue
  KanjiRepository searchRepository;
  /**
   * This stays null until initLoader runs at the end of onViewCreated, which is why
   * SearchTextWatcher checks it before calling onContentChanged.
   */
  android.support.v4.content.Loader<List<DictEntry>> loader;
  /**
   * Holds the last text SearchTextWatcher accepted. Because it starts empty, an edit that leaves
   * the field empty triggers no reload.
   */
  String query = "";

  /**
   * Taken from MainActivity and used by SearchRecognitionListener to send strokes for recognition.
   */
  RequestManager requestManager;

  /**
   * Despite its name, this method only brings the panel in. When handwritingView is already
   * VISIBLE or INVISIBLE it hides the keyboard and nothing else, and closing is left to the back
   * key and focus listeners.
   */
  private void toggleHandwriting() {
    searchEdit.clearFocus();
    handwritingView.clearFocus();
    Log.d("MainWordSearchFragment", "cur focus: " + getActivity().getCurrentFocus());

    InputMethodManager imm = (InputMethodManager) getContext()
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    // Flag 0 hides the keyboard unconditionally. It uses the search field's window token because
    // the field held focus a moment ago.
    imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    if (handwritingView.getVisibility() == View.GONE) {
      animateVisibility(handwritingView, true);
    }
  }

  /**
   * Slides the view along Y by its own height and fades alpha between 0.3 and 1 over 500 ms. For
   * example, an incoming panel starts one full height below its place at 30% opacity and ends in
   * place, fully opaque.
   */
  private void animateVisibility(View target, boolean isIncoming) {
    float alphaFrom = isIncoming ? 0.3f : 1.0f;
    float alphaTo = isIncoming ? 1.0f : 0.3f;
    float ytranslateFrom = isIncoming ? 1f : 0.0f;
    float ytranslateTo = isIncoming ? 0.0f : 1f;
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
    // With fillAfter false the view drops its transform once the animation ends, so the final
    // state comes from the visibility set here or by the listener.
    set.setFillAfter(false);
    if (!isIncoming) {
      set.setAnimationListener(new HideAnimationListener(this, target));
    } else {
      // A GONE view is not drawn, so it has to become VISIBLE before the animation starts, or the
      // slide-in would be invisible.
      target.setVisibility(View.VISIBLE);
      // After the slide-in, ResizeAnimationListener takes over; the outgoing case instead leaves
      // the view visible and hands off to HideAnimationListener.
      set.setAnimationListener(new ResizeAnimationListener(this, target));
    }
    target.startAnimation(set);
  }

  // Lets the listeners in this package run the private animation
  static void runVisibilityAnimation(MainWordSearchFragment fragment, View target,
      boolean isIncoming) {
    fragment.animateVisibility(target, isIncoming);
  }

  private void showSearchKeyboard() {
    // Clears the handwriting panel before focusing the field. The focus gain then reaches
    // SearchFocusListener, which slides the panel out if it is showing.
    handwritingView.clear();
    handwritingView.clearFocus();
    searchEdit.requestFocus();

    InputMethodManager imm = (InputMethodManager) getContext()
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.showSoftInput(searchEdit, InputMethodManager.SHOW_IMPLICIT);
  }

  @Override
  public android.support.v4.content.Loader<List<DictEntry>> onCreateLoader(int i, Bundle bundle) {
    // The loader is given this fragment and no argument bundle, matching the null bundle passed to
    // initLoader.
    return new WordQueryLoader(this, getContext(), null);
  }


  @Override
  public void onLoaderReset(android.support.v4.content.Loader<List<DictEntry>> loader) {
    // The list is cleared in place so the adapter, which holds the same list, does not keep
    // showing stale entries.
    words.clear();
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onLoadFinished(android.support.v4.content.Loader<List<DictEntry>> loader,
      List<DictEntry> data) {
    // The old results are fully replaced, not merged, so each load shows only the entries for the
    // current query.
    words.clear();
    words.addAll(data);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onItemClick(View view, int action, Bundle bundle) {
    ((MainActivity) getActivity()).onNavigate(view, action, bundle);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.handwriting_input_btn:
        toggleHandwriting();
        break;
      case R.id.keyboard_input_btn:
        showSearchKeyboard();
        break;
      // The camera action goes through onItemClick, so it reaches MainActivity.onNavigate the same
      // way list clicks do.
      case R.id.camera_search_btn:
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
            Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before handing off to the activity with action 8 and no bundle.
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        onItemClick(v, 8, null);
        break;
      case R.id.clear_search_edittext:
        // Setting empty text fires SearchTextWatcher, which updates query, hides this clear button
        // and reloads the list.
        searchEdit.setText("");
        break;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.tab_fragment_main_word, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    wordList = (RecyclerView) view.findViewById(R.id.list_word);
    searchEdit = (EditText) view.findViewById(R.id.search_edittext);
    handwritingView = (RecommendHandwritingView) view.findViewById(R.id.recommend_handwriting_view);

    ImageButton clearEditText = (ImageButton) view.findViewById(
        R.id.clear_search_edittext);
    ImageButton searchViaKeyboardButton = (ImageButton) view.findViewById(
        R.id.keyboard_input_btn);
    ImageButton searchViaHandwritingButton = (ImageButton) view.findViewById(
        R.id.handwriting_input_btn);
    ImageButton searchViaCamera = (ImageButton) view.findViewById(
        R.id.camera_search_btn);

    // Both are fetched before any listener is attached, since the recognition and loader paths
    // read them.
    requestManager = ((MainActivity) getActivity()).getRequestManager();
    searchRepository = ((MainActivity) getActivity()).getDataHelper();

    searchEdit.addTextChangedListener(new SearchTextWatcher(this, clearEditText));
    searchEdit.setOnFocusChangeListener(new SearchFocusListener(this));
    searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
    handwritingView.setOnHandwritingListener(new SearchRecognitionListener(this));
    handwritingView.setOnRecommendChosenListener(new RecommendChosenListener(this));
    handwritingView.setEditText(searchEdit);
    // The watcher reacts only to later changes, so the clear button's first visibility is set here
    // from the current text.
    clearEditText.setVisibility(searchEdit.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
    searchViaKeyboardButton.setOnClickListener(this);
    searchViaHandwritingButton.setOnClickListener(this);
    searchViaCamera.setOnClickListener(this);
    clearEditText.setOnClickListener(this);

    // The root view must be focusable and hold focus to receive key events, so BackKeyListener can
    // see the back key.
    getView().setFocusableInTouchMode(true);
    getView().requestFocus();
    getView().setOnKeyListener(new BackKeyListener(this));

    wordList.setLayoutManager(new LinearLayoutManager(getContext()));
    wordList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL_LIST));
    // The list is created before the adapter so both share one instance for the loader callbacks
    // to fill.
    words = new ArrayList<>();
    adapter = new WordAdapter(words, this);
    wordList.setAdapter(adapter);
    ((MainActivity) getActivity()).getPagerAdapter().getViews().add(handwritingView);
    // Loader id 0 with null arguments; initLoader reuses an existing loader with that id instead
    // of creating a new one.
    loader = getLoaderManager().initLoader(0, null, this);
  }
}
