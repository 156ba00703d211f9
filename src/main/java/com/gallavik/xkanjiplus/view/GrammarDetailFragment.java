/*
 * Displays one grammar entry, looked up by the numeric id in the "grammar" intent extra, and lets
 * the user mark it as a favorite. onCreate loads the item through the host's helper, records the
 * view and sends an analytics event. onViewCreated fills the toolbar and text sections and stores
 * the host's tracker in favorites, which the options menu then reads and updates. Grammar entries
 * use type code 2 in every tracker call. Home and item actions are forwarded to the host, which
 * must be a GrammarDetailActivity for the casts to succeed.
 */
package com.gallavik.xkanjiplus.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.gallavik.xkanjiplus.Analytics;
import com.gallavik.xkanjiplus.AnalyticsTarget;
import com.gallavik.xkanjiplus.R;
import com.gallavik.xkanjiplus.core.ActivityTracker;
import com.gallavik.xkanjiplus.core.RubyTextBuilder;
import com.gallavik.xkanjiplus.helper.ToastHelper;
import com.gallavik.xkanjiplus.helper.widget.RubyTagHandler;
import com.gallavik.xkanjiplus.model.GrammarExample;
import com.gallavik.xkanjiplus.model.GrammarItem;
import com.gallavik.xkanjiplus.model.GrammarNote;
import com.gallavik.xkanjiplus.viewmodel.GrammarDetailActivity;

import java.util.List;

/**
 * Implements ItemClickListener only to pass clicks through to the host activity.
 */
public class GrammarDetailFragment extends Fragment implements ItemClickListener {

    /**
     * Set in onCreate and read without null checks by the menu and view callbacks.
     */
    private GrammarItem grammar;
    /**
     * Assigned in onViewCreated; onCreateOptionsMenu and onOptionsItemSelected depend on that
     * having happened before they run.
     */
    private ActivityTracker favorites;

    /**
     * Splits the text on newlines and prefixes each piece with "- ", so "a\nb" becomes "- a\n-
     * b\n"; split drops trailing empty pieces, so "a\n" gives just "- a\n".
     */
    private void showBulletLines(TextView textView, String text) {
        StringBuilder description = new StringBuilder();
        String[] descriptions = text.split("\n");
        for (String detail : descriptions) {
            description.append("- " + detail + "\n");
        }
        textView.setText(description.toString());
    }

    /**
     * Builds one HTML paragraph per note, followed by each of its examples as a blue ruby line and
     * a grey cited meaning line; an empty list leaves the view with empty text.
     */
    private void showGrammarNotes(TextView textView, List<GrammarNote> notes) {
        StringBuilder noteText = new StringBuilder();

        for (GrammarNote note : notes) {
            noteText.append("<p>" + note.getNote() + "</p>");
            for (GrammarExample example : note.getExample()) {
                noteText.append("<font color=\"#779AD6\">" + RubyTextBuilder.toRubyHtml(example.getContent(), example.getTranscription()) + "</font><br>");
                noteText.append("<font color=\"#aaaaaa\"><cite>"
                        + example.getMean() + "</cite></font><br>");
            }
        }

        // Html.fromHtml hands any tag it does not handle itself to RubyTagHandler, built with the
        // same blue as the font tags plus a full alpha byte.
        textView.setText(Html.fromHtml(noteText.toString(), null, new RubyTagHandler(0xff779ad6)));
    }

    /**
     * Each pair becomes a blue first line and a grey second line, with an empty line between
     * pairs.
     */
    private void showExamples(TextView textView, List<Pair<String, String>> examples) {
        String exampleHtml = "";
        for (Pair<String, String> example : examples) {
            exampleHtml += "<font color='#779AD6'>"
                    + example.first + "</font><br>"
                    + "<font color='#aaaaaa'>"
                    + example.second + "</font><br><br>";
        }
        textView.setText(Html.fromHtml(exampleHtml, null, new RubyTagHandler(0xff779ad6)));
    }

    /**
     * Passes the view, action and options unchanged to the host activity.
     */
    @Override
    public void onItemClick(View view, int action, Bundle options) {
        ((GrammarDetailActivity)getActivity()).onItemAction(view, action, options);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Integer.parseInt throws NumberFormatException if the extra is not a decimal integer, and
        // getExtras() must be non-null for the lookup to run.
        String grammarId = getActivity().getIntent().getExtras().getString("grammar");
        GrammarDetailActivity host = (GrammarDetailActivity) getActivity();
        grammar = host.getActivityHelper().getGrammarById(Integer.parseInt(grammarId));

        ((GrammarDetailActivity)getActivity()).getActivityTracker().recordView(grammarId, 2);

        // Sends one "grammar"/"view" event per fragment creation, labelled with the id string and
        // valued 1.
        Analytics.getInstance().getTracker(AnalyticsTarget.APP).send(new HitBuilders.EventBuilder()
                .setCategory("grammar")
                .setAction("view")
                .setLabel(grammarId)
                .setValue(1)
                .build());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        menu.clear();
        // Clearing first removes any items already in the menu, so only menu_grammar's items are
        // shown.
        inflater.inflate(R.menu.menu_grammar, menu);
        super.onCreateOptionsMenu(menu, inflater);

        // The tracker takes string keys, so the int id is turned into its decimal text, e.g. 12
        // becomes "12".
        String grammarId = grammar.getId() + "";
        if (favorites.isFavorite(grammarId, 2)) {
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
        View view = inflater.inflate(R.layout.fragment_grammar, container, false);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // respond to option item
        switch (item.getItemId()) {
            case (android.R.id.home): {
                // Up/home is forwarded to the host as action 1 with no view and no options.
                onItemClick(null, 1, null);
                break;
            }
            case R.id.action_favorite_check: {
                // The checked flag is flipped first, and its new value decides whether the entry
                // is added to or removed from favorites.
                item.setChecked(!item.isChecked());
                String grammarId = grammar.getId() + "";

                if (item.isChecked()) {
                    favorites.addFavorite(grammarId, 2);
                    ToastHelper.showToast(getContext(), R.string.notify_add_grammar_favorite, Toast.LENGTH_SHORT);
                    item.setIcon(R.drawable.ic_star_white_24dp);
                }
                else {
                    favorites.removeFavorite(grammarId, 2);
                    ToastHelper.showToast(getContext(), R.string.notify_remove_grammar_favorite, Toast.LENGTH_SHORT);
                    item.setIcon(R.drawable.ic_star_border_white_24dp);
                }

                // This branch returns the superclass result rather than true.
                return super.onOptionsItemSelected(item);
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }

        // Reached only from the home case.
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.grammar_app_bar);

        TextView grammarTextView = (TextView) view.findViewById(R.id.grammar_text);
        TextView levelTextView = (TextView) view.findViewById(R.id.grammar_level_text);
        TextView structureTextView = (TextView) view.findViewById(R.id.structure_text);
        TextView meaningTextView = (TextView) view.findViewById(R.id.grammar_meaning_text);
        TextView descriptionTextView = (TextView) view.findViewById(R.id.grammar_description_text);
        TextView grammarNoteTextView = (TextView) view.findViewById(R.id.grammar_note_text);
        TextView exampleTextView = (TextView) view.findViewById(R.id.example_text);

        // The tracker is fetched here rather than in onCreate, so the menu callbacks that read
        // favorites depend on the view having been created.
        favorites = ((GrammarDetailActivity)getActivity()).getActivityTracker();

        toolbar.setTitle(grammar.getLevel() + ": " + grammar.getGrammar());
        grammarTextView.setText(grammar.getGrammar());
        levelTextView.setText(grammar.getLevel());
        structureTextView.setText(grammar.getStructure());
        meaningTextView.setText(grammar.getMeaning());
        // Each optional section hides its parent, which must be a LinearLayout for the cast, when
        // its source is null or empty.
        if (grammar.getDescription() == null || grammar.getDescription().isEmpty()) {
            ((LinearLayout)descriptionTextView.getParent()).setVisibility(View.GONE);
        }
        else {
            showBulletLines(descriptionTextView, grammar.getDescription());
        }
        // The emptiness test uses getNote(), while the content shown comes from getGrammarNotes().
        if (grammar.getNote() == null || grammar.getNote().isEmpty()) {
            ((LinearLayout)grammarNoteTextView.getParent()).setVisibility(View.GONE);
        }
        else {
            showGrammarNotes(grammarNoteTextView, grammar.getGrammarNotes());
        }
        // A null list or one of size 0 hides the example section.
        if (grammar.getExamplePairs() == null || grammar.getExamplePairs().size() <= 0) {
            ((LinearLayout)exampleTextView.getParent()).setVisibility(View.GONE);
        }
        else {
            showExamples(exampleTextView, grammar.getExamplePairs());
        }
    }
}
