/*
 * Shows one dictionary word and relies on WordDetailActivity as host for data, the activity
 * tracker and navigation. onCreate resolves the word from the intent, records the view and sends
 * an analytics event, and then onViewCreated lists the word's explanations and gives the kanji
 * panel an empty adapter. onResultsLoaded fills that panel and slides it in, or slides it out when
 * nothing came back. WordBackKeyListener and WordHideAnimationListener close the panel through
 * animateToggle, and the options menu toggles the word's favorite status with the same type code
 * used when recording the view.
 */
package com.gallavik.xkanjiplus.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.gallavik.xkanjiplus.Analytics;
import com.gallavik.xkanjiplus.AnalyticsTarget;
import com.gallavik.xkanjiplus.R;
import com.gallavik.xkanjiplus.core.ActivityTracker;
import com.gallavik.xkanjiplus.core.KanjiRepository;
import com.gallavik.xkanjiplus.helper.ToastHelper;
import com.gallavik.xkanjiplus.helper.widget.DividerItemDecoration;
import com.gallavik.xkanjiplus.model.DictEntry;
import com.gallavik.xkanjiplus.model.KanjiItem;
import com.gallavik.xkanjiplus.model.WordExplain;
import com.gallavik.xkanjiplus.viewmodel.KanjiAdapter;
import com.gallavik.xkanjiplus.viewmodel.WordExplainAdapter;
import com.gallavik.xkanjiplus.viewmodel.WordDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class WordDetailFragment extends Fragment implements ItemClickListener, ResultsListener {

    /**
     * Set in onViewCreated and handed to WordExplainAdapter.
     */
    private KanjiRepository wordRepository;
    private DictEntry currentWord;
    private ActivityTracker favoriteManager;
    private KanjiAdapter resultAdapter;
    /**
     * The same list instance the adapter holds; onResultsLoaded refills it in place and never
     * replaces it.
     */
    private List<KanjiItem> resultItems;
    /**
     * kanjiList and kanjiListContainer are package-private so that WordBackKeyListener can check
     * and close the panel.
     */
    RecyclerView kanjiList;
    RelativeLayout kanjiListContainer;

    /**
     * containerView's visibility is the state being toggled, and animatedView is the one
     * animated. The early return means asking for the current state does not restart the
     * animation.
     */
    void animateToggle(View animatedView, View containerView, boolean toShow) {
        if ((containerView.getVisibility() == View.VISIBLE && toShow) ||
                (containerView.getVisibility() == View.GONE && !toShow)) return;
        float fromYPosition;
        float toYPosition;
        float fromAlpha;
        float toAlpha;
        // The Y values are in multiples of the view's own height. For a 400px panel, showing
        // starts 400px lower at 30% opacity and ends in place fully opaque, and hiding runs the
        // reverse.
        if (toShow) {
            fromYPosition = 1.0f;
            toYPosition = 0.0f;
            fromAlpha = 0.3f;
            toAlpha = 1.0f;
        } else {
            fromYPosition = 0.0f;
            toYPosition = 1.0f;
            fromAlpha = 1.0f;
            toAlpha = 0.3f;
        }
        // false lets the alpha and slide children keep their own interpolators.
        AnimationSet animationSet = new AnimationSet(false);
        TranslateAnimation slide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, fromYPosition, Animation.RELATIVE_TO_SELF, toYPosition);
        animationSet.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        animationSet.addAnimation(slide);
        animationSet.setDuration(500);
        // Without fill-after the view snaps back to its untransformed state at the end, so a hide
        // relies on the listener setting GONE to keep it out of sight.
        animationSet.setFillAfter(false);
        // A hide keeps both views visible until the listener runs at the end, while a show makes
        // them visible first so that the slide-in is drawn.
        if (!toShow) {
            animationSet.setAnimationListener(new WordHideAnimationListener(this, animatedView, containerView));
        } else {
            containerView.setVisibility(View.VISIBLE);
            animatedView.setVisibility(View.VISIBLE);
        }
        animatedView.startAnimation(animationSet);
    }

    @Override
    public void onItemClick(View view, int action, Bundle options) {
        ((WordDetailActivity) getActivity()).onNavigate(view, action, options);
    }

    @Override
    public void onResultsLoaded(List<KanjiItem> results) {
        // A null or empty result hides the panel and leaves the old items in the adapter.
        if (results != null && results.size() != 0) {
            // If the panel is already showing, the early return in animateToggle skips the
            // animation but the list below is still refilled.
            animateToggle(kanjiList, kanjiListContainer, true);
            resultItems.clear();
            resultItems.addAll(results);
            resultAdapter.notifyDataSetChanged();
        } else {
            animateToggle(kanjiList, kanjiListContainer, false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry a "word" extra that getWord resolves, because
        // currentWord is used unchecked from here on.
        String keyword = getActivity().getIntent().getExtras().getString("word");
        currentWord = ((WordDetailActivity) getActivity()).getDataHelper().getWord(keyword);
        ((WordDetailActivity) getActivity()).getActivityTracker().recordView(currentWord.getKeyword(), 3);
        // The event label is the raw keyword from the intent, not currentWord's keyword.
        Analytics.getInstance().getTracker(AnalyticsTarget.APP)
                .send(new HitBuilders.EventBuilder()
                        .setCategory("word")
                        .setAction("view")
                        .setLabel(keyword)
                        .setValue(1)
                        .build()
                );
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items already added to the menu before this fragment inflates its
        // own.
        menu.clear();
        inflater.inflate(R.menu.menu_word, menu);
        super.onCreateOptionsMenu(menu, inflater);
        // favoriteManager is assigned in onViewCreated and currentWord in onCreate; both are read
        // here.
        if (favoriteManager.isFavorite(currentWord.getKeyword(), 3)) {
            menu.findItem(R.id.action_favorite_check).setChecked(true);
            menu.findItem(R.id.action_favorite_check).setIcon(R.drawable.ic_star_white_24dp);
        } else {
            menu.findItem(R.id.action_favorite_check).setChecked(false);
            menu.findItem(R.id.action_favorite_check).setIcon(R.drawable.ic_star_border_white_24dp);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_word, container, false);
        // Without this call, Android does not call onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_favorite_check:
                // The checked state is flipped first, so the branch below acts on the new state:
                // newly checked adds the favorite and unchecked removes it.
                item.setChecked(!item.isChecked());
                if (item.isChecked()) {
                    favoriteManager.addFavorite(currentWord.getKeyword(), 3);
                    ToastHelper.showToast(getContext(), R.string.notify_add_word_favorite, Toast.LENGTH_SHORT);
                    item.setIcon(R.drawable.ic_star_white_24dp);
                } else {
                    favoriteManager.removeFavorite(currentWord.getKeyword(), 3);
                    ToastHelper.showToast(getContext(), R.string.notify_remove_word_favorite, Toast.LENGTH_SHORT);
                    item.setIcon(R.drawable.ic_star_border_white_24dp);
                }
                // After a favorite toggle, control falls through to super's result, unlike the
                // home case, which returns true itself.
                break;
            case android.R.id.home:
                // Up navigation reuses the activity's list click path, with a null view, action 1
                // and no options.
                onItemClick(null, 1, null);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView explainList = (RecyclerView) view.findViewById(R.id.explain_list);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.word_app_bar);
        kanjiList = (RecyclerView) view.findViewById(R.id.list_kanji);
        kanjiListContainer = (RelativeLayout) view.findViewById(R.id.list_kanji_container);
        // The root view must be focusable and focused, or WordBackKeyListener never sees the back
        // key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new WordBackKeyListener(this));

        favoriteManager = ((WordDetailActivity) getActivity()).getActivityTracker();
        wordRepository = ((WordDetailActivity) getActivity()).getDataHelper();

        toolbar.setTitle(currentWord.getKeyword());

        explainList.setLayoutManager(new LinearLayoutManager(getContext()));
        List<WordExplain> wordExplains = currentWord.getWordExplains();
        explainList.setAdapter(new WordExplainAdapter(getContext(), wordExplains, this, wordRepository));

        kanjiList.setLayoutManager(new LinearLayoutManager(getContext()));
        kanjiList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL_LIST));
        // A new list each time the view is created, shared with the adapter so that
        // onResultsLoaded can update it.
        resultItems = new ArrayList<>();
        resultAdapter = new KanjiAdapter(resultItems, this);
        kanjiList.setAdapter(resultAdapter);
    }
}
