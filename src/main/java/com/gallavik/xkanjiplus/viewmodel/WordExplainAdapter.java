/*
 * Shows a word's explanation as a RecyclerView list, one row per WordExplain. getItemViewType maps
 * each item's type letter to an int view type, onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder fills that holder according to its class. Word and jword rows also
 * look up the kanji in their text through the KanjiRepository, and a tap passes that list to the
 * ResultsListener; every other row gets a touch listener instead. The explains list is read by
 * position on every call, so its order is the row order.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallavik.xkanjiplus.R;
import com.gallavik.xkanjiplus.core.KanjiRepository;
import com.gallavik.xkanjiplus.model.KanjiItem;
import com.gallavik.xkanjiplus.model.WordExplain;
import com.gallavik.xkanjiplus.view.ResultsListener;

import java.util.List;

/**
 * Shows the parts of a word explanation, one row per WordExplain, with a layout chosen by the
 * item's type code.
 */
public class WordExplainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used only to format the familiar and note rows from string resources.
     */
    private final Context context;
    /**
     * Package-visible so that KanjiLookupClickListener can call it when a row is tapped.
     */
    final ResultsListener listener;
    /**
     * Queried on every bind of a word or jword row; nothing is cached between binds.
     */
    private final KanjiRepository repository;
    /**
     * The caller's list is stored as given; getItemCount, getItemViewType and onBindViewHolder all
     * index it, so it must not change size without the adapter being notified.
     */
    private final List<WordExplain> explains;

    /**
     * These view type ids link getItemViewType to onCreateViewHolder. They must stay distinct so a
     * recycled holder is only rebound to a row of the same kind.
     */
    private final int wordViewType = 1;
    /**
     * These are final ints set from constants, which makes them compile-time constants; that is
     * what lets onCreateViewHolder use them as case labels.
     */
    private final int typeViewType = 2;
    private final int exampleViewType = 3;
    private final int familiarViewType = 4;
    private final int hanvietViewType = 5;
    private final int jwordViewType = 6;
    private final int noteViewType = 7;

    public WordExplainAdapter(Context context, List<WordExplain> explains,
                              ResultsListener listener, KanjiRepository repository) {
        this.context = context;
        this.explains = explains;
        this.listener = listener;
        this.repository = repository;
    }

    /**
     * Looks up the kanji in keyword and makes the row report them on click. The more icon shows
     * only when at least one kanji was found. A null or empty result hides the icon, but the click
     * listener is still set and passes that result on.
     */
    private void bindKanjiLookup(String keyword, View view, View moreIcon) {
        // One element per UTF-16 char, so "日本" gives a two-element array and a character outside
        // the BMP gives two elements.
        Character[] chars = new Character[keyword.length()];
        // Each char is boxed into the Character array that findKanjiByChars takes.
        for (int i = 0; i < keyword.length(); i++) {
            chars[i] = keyword.charAt(i);
        }

        // The same result drives both the icon's visibility and the click, so the two always
        // agree.
        final List<KanjiItem> related = repository.findKanjiByChars(chars);

        if (related != null && related.size() > 0) {
            moreIcon.setVisibility(View.VISIBLE);
        } else {
            moreIcon.setVisibility(View.GONE);
        }

        // Set on every bind, replacing any listener a recycled view kept from an earlier row, so a
        // tap never reports another row's kanji.
        view.setOnClickListener(new KanjiLookupClickListener(this, related));
    }

    @Override
    public int getItemCount() {
        // The count follows the list directly, so an empty list shows no rows.
        return explains.size();
    }

    /**
     * Looks the item up again by position; its letter picks the layout, and through the holder
     * class it also picks the bind branch.
     */
    @Override
    public int getItemViewType(int position) {
        // Codes 'f' and 'm' share the familiar layout. Any code not listed here returns -1.
        switch (explains.get(position).getType()) {
            case 'w':
                return wordViewType;
            case 't':
                return typeViewType;
            case 'e':
                return exampleViewType;
            case 'f':
            case 'm':
                return familiarViewType;
            case 'h':
                return hanvietViewType;
            case 'j':
                return jwordViewType;
            case 'n':
                return noteViewType;
            default:
                return -1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;

        // Each layout is paired with the holder that reads its views, so the two must change
        // together.
        switch (viewType) {
            // Works as a case label only because wordViewType and the other ids are constant
            // variables; a non-constant value here would not compile.
            case wordViewType: {
                // Inflating with the parent but with attachToRoot false gives the row the parent's
                // layout params and leaves attaching it to RecyclerView.
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.word_word_item, parent, false);
                holder = new WordViewHolder(this, view);
                break;
            }
            case typeViewType: {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.word_type_item, parent, false);
                holder = new TypeViewHolder(this, view);
                break;
            }
            case exampleViewType: {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.word_example_item, parent, false);
                holder = new ExampleViewHolder(this, view);
                break;
            }
            case familiarViewType: {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.word_familar_item, parent, false);
                holder = new FamiliarViewHolder(this, view);
                break;
            }
            case hanvietViewType: {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.word_hanviet_item, parent, false);
                holder = new HanvietViewHolder(this, view);
                break;
            }
            case jwordViewType: {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.word_jword_item, parent, false);
                holder = new JwordViewHolder(this, view);
                break;
            }
            case noteViewType: {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.word_note_item, parent, false);
                holder = new NoteViewHolder(this, view);
                break;
            }
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The branch below is chosen by holder class, not by calling getItemViewType again, so
        // each branch assumes its own layout: hanviet rows cast itemView itself to TextView, so
        // that layout's root must be a TextView, while familiar and note rows wrap the content in
        // a formatted string resource.
        WordExplain item = explains.get(position);

        // Word rows show the content as plain text and pass that same text to the lookup; for
        // example, content "日本" sends 日 and 本 to findKanjiByChars.
        if (holder instanceof WordViewHolder) {
            ((WordViewHolder) holder).textView.setText(item.getContent());
            // Word and jword rows return before the touch listener at the end, so they keep only
            // their click listener.
            bindKanjiLookup(item.getContent(), holder.itemView,
                    ((WordViewHolder) holder).moreIcon);
            return;
        } else if (holder instanceof ExampleViewHolder) {
            String content = item.getContent();
            // Splits at the first colon only: "A:b:c" gives the coloured part "A" and the body
            // "b:c".
            int result = content.indexOf(":");
            String firstPart = content.substring(0, result);
            String secondPart = content.substring(result + 1);
            // Both parts go into the HTML unchanged, so any markup in the content is interpreted
            // by Html.fromHtml.
            String html = "<font color='#779AD6'>" + firstPart + "</font><br>" + secondPart;

            ((ExampleViewHolder) holder).textView.setText(Html.fromHtml(html));
        } else if (holder instanceof JwordViewHolder) {
            // Hides the divider on the first row of the list and shows it elsewhere. Both branches
            // are needed because holders are recycled.
            if (position == 0) {
                ((JwordViewHolder) holder).divider.setVisibility(View.GONE);
            } else {
                ((JwordViewHolder) holder).divider.setVisibility(View.VISIBLE);
            }
            ((JwordViewHolder) holder).textView.setText(item.getContent());
            // Runs after the divider and text are set; as with word rows, a tap on this row then
            // reports the kanji found in its content.
            bindKanjiLookup(item.getContent(), holder.itemView,
                    ((JwordViewHolder) holder).moreIcon);
            return;
        } else if (holder instanceof FamiliarViewHolder) {
            ((FamiliarViewHolder) holder).textView.setText(
                    context.getString(R.string.familar_with, item.getContent()));
        } else if (holder instanceof HanvietViewHolder) {
            ((TextView) holder.itemView).setText(item.getContent());
        } else if (holder instanceof NoteViewHolder) {
            ((NoteViewHolder) holder).textView.setText(
                    context.getString(R.string.word_note, item.getContent()));
        } else if (holder instanceof TypeViewHolder) {
            // Upper-cases only the first character: "noun" becomes "Noun".
            String content = item.getContent();
            ((TypeViewHolder) holder).textView
                    .setText(content.substring(0, 1).toUpperCase() + content.substring(1));
        }

        // rows without a kanji lookup clear the shown results when touched
        holder.itemView.setOnTouchListener(new WordTouchListener(this));
    }
}
