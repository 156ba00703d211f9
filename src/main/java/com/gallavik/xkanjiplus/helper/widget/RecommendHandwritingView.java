/*
 * Combines a horizontal row of recommended words, a HandwritingView and a backspace button in one
 * inflated layout. The word list belongs to this view, and RecommendAdapter is given this view
 * rather than the list. setRecommendWords and clear refill or empty the list, then notify the
 * adapter. Stroke listeners go straight to the inner HandwritingView, while the chosen-word
 * listener and the EditText from setEditText sit in package-visible fields.
 */
package com.gallavik.xkanjiplus.helper.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.gallavik.xkanjiplus.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendHandwritingView extends LinearLayout {
    private RecyclerView recyclerView;
    EditText editText;
    ImageButton backspaceButton;
    HandwritingView handwritingView;
    RecommendAdapter adapter;
    List<String> recommendWords;
    OnRecommendChosenListener chosenListener;

    public RecommendHandwritingView(Context context) {
        super(context);
        setupView(context);
    }

    public RecommendHandwritingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    public RecommendHandwritingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RecommendHandwritingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupView(context);
    }

    private void setupView(Context context) {
        // A null parent means the layout root's own layout attributes are ignored; addView then
        // applies this LinearLayout's defaults.
        View view = LayoutInflater.from(context).inflate(R.layout.recommend_handwriting_view, null);
        addView(view);
        recyclerView = (RecyclerView)view.findViewById(R.id.recommend_word_listview);
        handwritingView = (HandwritingView) view.findViewById(R.id.draw_view);
        backspaceButton = (ImageButton) view.findViewById(R.id.backspace_btn);
        backspaceButton.setOnClickListener(new BackspaceClickListener(this));
        recyclerView.setLayoutManager(
                new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        recommendWords = new ArrayList<>();
        adapter = new RecommendAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Wipes the drawing and the suggestions together, so no words remain from the previous
     * drawing.
     */
    public void clear() {
        handwritingView.clear();
        recommendWords.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * The backspace button is hidden only if the text is empty at the moment of this call; later
     * changes go to the InputTextWatcher, which is given this view.
     */
    public void setEditText(EditText editText) {
        this.editText = editText;
        if (this.editText.getText().toString().isEmpty())
            backspaceButton.setVisibility(View.GONE);
        this.editText.addTextChangedListener(new InputTextWatcher(this));
    }

    /**
     * Copies the words into the existing list instead of keeping the caller's list, so later
     * changes to that list do not alter what is shown.
     */
    public void setRecommendWords(List<String> words) {
        recommendWords.clear();
        recommendWords.addAll(words);
        adapter.notifyDataSetChanged();
    }

    public void setOnHandwritingListener(OnStrokesUpdatedListener listener) {
        handwritingView.setOnHandwritingViewListener(listener);
    }

    public void setOnRecommendChosenListener(OnRecommendChosenListener listener) {
        chosenListener = listener;
    }
}
