/*
 * Displays one kanji, looked up by the "kanji" intent extra, with its readings, info line,
 * examples and a stroke-drawing view. onCreate loads the item, records the view with type code 1
 * and sends an analytics event. onViewCreated fills the text views, stores the host's tracker in
 * favorites, parses the stroke paths into writingView and attaches touch and key listeners. The
 * options menu reads and toggles the favorite state and can slide the writing view into sight
 * through animateVisibility. The host must be a KanjiDetailActivity for the casts to succeed.
 */
package com.gallavik.xkanjiplus.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.util.Log;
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
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.gallavik.xkanjiplus.Analytics;
import com.gallavik.xkanjiplus.AnalyticsTarget;
import com.gallavik.xkanjiplus.R;
import com.gallavik.xkanjiplus.core.ActivityTracker;
import com.gallavik.xkanjiplus.helper.ToastHelper;
import com.gallavik.xkanjiplus.helper.widget.WritingView;
import com.gallavik.xkanjiplus.helper.widget.RubyTagHandler;
import com.gallavik.xkanjiplus.model.KanjiItem;
import com.gallavik.xkanjiplus.viewmodel.KanjiDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class KanjiDetailFragment extends Fragment implements ItemClickListener {

    /**
     * Set in onCreate; every later callback reads it without null checks.
     */
    private KanjiItem kanji;
    /**
     * Assigned in onViewCreated and required by both menu callbacks.
     */
    private ActivityTracker favorites;
    /**
     * Package-private and assigned in onViewCreated before loadStrokes uses it.
     */
    WritingView writingView;

    /**
     * Only logs the radical; it performs no search.
     */
    final void searchByRadical(String radical) {
        Log.d("KanjiDetailFragment", "search by radical " + radical);
    }

    /**
     * Only logs the level.
     */
    void searchByJlpt(int level) {
        Log.d("KanjiDetailFragment", "search by jlpt " + level);
    }

    @Override
    public void onItemClick(View view, int action, Bundle options) {
        ((KanjiDetailActivity)getActivity()).onItemAction(view, action, options);
    }

    /**
     * Slides the view vertically by its own height with a fade: hiding moves it from offset 0 to 1
     * while alpha drops from 1.0 to 0.3, and showing plays the reverse.
     */
    void animateVisibility(View animatedView, View containerView, boolean toShow) {
        float fromY = 0.0f;
        float toY = 1.0f;
        float fromAlpha = 1.0f;
        float toAlpha = 0.3f;
        if (toShow) {
            fromY = 1.0f;
            toY = 0.0f;
            fromAlpha = 0.3f;
            toAlpha = 1.0f;
        }

        // false lets each child animation keep its own interpolator instead of sharing the set's.
        AnimationSet set = new AnimationSet(false);
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        AlphaAnimation aAlpha = new AlphaAnimation(fromAlpha, toAlpha);

        set.addAnimation(animation);
        set.addAnimation(aAlpha);
        set.setDuration(500);
        // With fillAfter false the view returns to its normal drawing once the 500 ms animation
        // ends.
        set.setFillAfter(false);

        // hiding gets a listener for the animation's end; showing makes the views visible at once
        if (!toShow) {
            // Hiding attaches KanjiHideAnimationListener with both views; showing instead makes
            // them visible before the animation starts so the slide-in can be seen.
            set.setAnimationListener(new KanjiHideAnimationListener(this, animatedView, containerView));
        } else {
            animatedView.setVisibility(View.VISIBLE);
            containerView.setVisibility(View.VISIBLE);
        }
        animatedView.startAnimation(set);
    }

    /**
     * Generate meanings from example pairs
     */
    private void showMeanings(TextView textView, List<Pair<String, String>> pairs) {
        String content = "";
        for (Pair<String, String> pair : pairs) {
            content += "<font color='#779AD6'>"
                    + pair.first + "</font>: "
                    + pair.second + "<br><br>";
        }
        textView.setText(Html.fromHtml(content, null, new RubyTagHandler(0xff779ad6)));
    }

    /**
     * Parses a JSON array of strings into a list for writingView; if parsing fails the stack trace
     * is printed and setSVGPaths is not called.
     */
    private void loadStrokes(String pathsJson) {
        List<String> paths = new ArrayList<>();
        try {
            JSONArray jsonPaths = new JSONArray(pathsJson);
            for (int i = 0; i < jsonPaths.length(); i++) {
                paths.add(jsonPaths.getString(i));
            }
            writingView.setSVGPaths(paths);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds lines for han-viet, radical, stroke count and, only for levels 1 to 5, a JLPT line,
     * then makes the radical line and the JLPT line clickable.
     */
    public void showKanjiInfo(TextView textView, KanjiItem kanjiItem) {
        // Both strings are trimmed before the text is built, so the span offsets below match the
        // text.
        String hanViet = kanjiItem.getHanviet().trim();
        String radical = kanjiItem.getRadical().trim();
        int stroke = kanjiItem.getStroke();
        int level = kanjiItem.getJlpt();
        String detailInfo = hanViet + "\n"
                + "Bộ " + radical + "\n"
                + stroke + " nét\n";
        if (level >= 1 && level <= 5) {
            detailInfo += "JLPT N" + level;
        }
        // LinkMovementMethod makes the clickable spans react to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // SPANNABLE makes getText() return a Spannable, which the casts below rely on.
        textView.setText(detailInfo, TextView.BufferType.SPANNABLE);
        // With a 4-character han-viet and a 1-character radical the span runs from 5, just after
        // the first newline, to 9 (exclusive), covering the 3-character prefix and the radical.
        RadicalSpan clickableSpan = new RadicalSpan(this, radical);
        ((Spannable) textView.getText()).setSpan(clickableSpan,
                hanViet.length() + 1,
                hanViet.length() + 4 + radical.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (level >= 1 && level <= 5) {
            JlptLinkSpan linkSpan = new JlptLinkSpan(this, level);
            // indexOf cannot return -1 here, because "JLPT N" was appended under the same level
            // check.
            int linkStart = detailInfo.indexOf("JLPT N");
            ((Spannable) textView.getText()).setSpan(linkSpan, linkStart,
                    detailInfo.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras() must be non-null; the looked-up item is then used without a null check.
        String kanjiText = getActivity().getIntent().getExtras().getString("kanji");
        KanjiDetailActivity host = (KanjiDetailActivity) getActivity();
        kanji = host.getActivityHelper().getKanji(kanjiText);

        ((KanjiDetailActivity)getActivity()).getActivityTracker().recordView(kanji.getKanji(), 1);

        // Sends one "kanji"/"view" event per fragment creation, labelled with the extra's text.
        Analytics.getInstance().getTracker(AnalyticsTarget.APP).send(new HitBuilders.EventBuilder()
                .setCategory("kanji")
                .setAction("view")
                .setLabel(kanjiText)
                .setValue(1)
                .build());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        menu.clear();
        // Clearing first removes any items already in the menu, so only menu_kanji's items are
        // shown.
        inflater.inflate(R.menu.menu_kanji, menu);
        super.onCreateOptionsMenu(menu, inflater);

        // Sets the check state and filled or outlined star from the tracker each time the menu is
        // built.
        if (favorites.isFavorite(kanji.getKanji(), 1)) {
            menu.findItem(R.id.action_favorite_check).setChecked(true);
            menu.findItem(R.id.action_favorite_check).setIcon(R.drawable.ic_star_white_24dp);
        }
        else {
            menu.findItem(R.id.action_favorite_check).setChecked(false);
            menu.findItem(R.id.action_favorite_check).setIcon(R.drawable.ic_star_border_white_24dp);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_kanji, container, false);
        // Needed so the menu callbacks are invoked for this fragment.
        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // respond to option item
        boolean success = true;
        switch (item.getItemId()) {
            case (android.R.id.home): {
                onItemClick(null, 1, null);
                break;
            }

            case R.id.action_favorite_check: {
                // The new checked value decides whether the kanji is added to or removed from
                // favorites.
                item.setChecked(!item.isChecked());
                if (item.isChecked()) {
                    favorites.addFavorite(kanji.getKanji(), 1);
                    ToastHelper.showToast(getContext(), getString(R.string.notify_add_word_favorite), Toast.LENGTH_SHORT);
                    item.setIcon(R.drawable.ic_star_white_24dp);
                }
                else {
                    favorites.removeFavorite(kanji.getKanji(), 1);
                    ToastHelper.showToast(getContext(), getString(R.string.notify_remove_word_favorite), Toast.LENGTH_SHORT);
                    item.setIcon(R.drawable.ic_star_border_white_24dp);
                }

                success = super.onOptionsItemSelected(item);
                break;
            }

            // show on-view writing practice view
            case R.id.action_writing_show: {
                // The show animation runs only when the writing view is GONE, and its parent must
                // be a RelativeLayout for the cast.
                if (writingView.getVisibility() == View.GONE) {
                    RelativeLayout wrapper = (RelativeLayout)writingView.getParent();
                    animateVisibility(writingView, wrapper, true);
                }
                break;
            }

            default: {
                success = super.onOptionsItemSelected(item);
                break;
            }
        }

        return success;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView kanjiTextView = (TextView) view.findViewById(R.id.kanji_text);
        TextView kanjiInfoTextView = (TextView) view.findViewById(R.id.highlight_info_text);
        TextView onReadTextView = (TextView) view.findViewById(R.id.onRead_text);
        TextView kunReadTextView = (TextView) view.findViewById(R.id.kunRead_text);
        TextView exampleTextView = (TextView) view.findViewById(R.id.example_text);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.kanji_app_bar);

        View writingLayout = view.findViewById(R.id.writing_container);
        writingView = (WritingView) view.findViewById(R.id.writing_view);

        // Must be set before the menu is built, as onCreateOptionsMenu reads it.
        this.favorites = ((KanjiDetailActivity)getActivity()).getActivityTracker();

        // The toolbar shows the kanji and its han-viet separated by two spaces.
        toolbar.setTitle(kanji.getKanji() + "  " + kanji.getHanviet());
        kanjiTextView.setText(kanji.getKanji());
        onReadTextView.setText(kanji.getOnread());
        kunReadTextView.setText(kanji.getKunread());

        // show kanji extra information
        showKanjiInfo(kanjiInfoTextView, kanji);

        // show examples
        showMeanings(exampleTextView, kanji.getExamplePairs());

        // load stroke paths
        loadStrokes(kanji.getPaths());

        // touch listener on the writing container
        writingLayout.setOnTouchListener(new KanjiTouchListener(this, writingLayout));

        // key listener on the fragment's root view
        getView().setFocusableInTouchMode(true);
        // The root view must be focusable in touch mode and hold focus, or the key listener
        // receives no key events.
        getView().requestFocus();
        getView().setOnKeyListener(new KanjiKeyListener(this, writingLayout));
    }
}
