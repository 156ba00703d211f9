/*
 * Shows a DrawAnimateView with backward, forward, autoplay and pause controls, plus a two-column
 * grid of cumulative previews. WritingControlClickListener handles all four buttons, and
 * WritingViewDrawingListener may reset the controls on a drawing-state change. Both read this
 * view's package-visible fields, so setupView must assign them before any event arrives.
 * setSVGPaths feeds the same path list to the main view and to the grid.
 */
package com.gallavik.xkanjiplus.helper.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.gallavik.xkanjiplus.R;

import java.util.ArrayList;
import java.util.List;

public class WritingView extends LinearLayout {
    private RecyclerView recyclerView;
    ImageButton backwardButton;
    ImageButton forwardButton;
    ImageButton autoplayButton;
    ImageButton pauseButton;
    DrawAnimateView drawAnimateView;
    WritingControlListener controlListener;

    public WritingView(Context context) {
        super(context);
        setupView(context);
    }

    public WritingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    public WritingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WritingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupView(context);
    }

    /**
     * Restores the idle look: backward, forward and autoplay clickable, the step buttons at full
     * alpha, autoplay shown and pause hidden. It runs before every control action.
     */
    final void resetControls() {
        backwardButton.setClickable(true);
        forwardButton.setClickable(true);
        autoplayButton.setClickable(true);
        backwardButton.setAlpha(1f);
        forwardButton.setAlpha(1f);
        autoplayButton.setVisibility(VISIBLE);
        pauseButton.setVisibility(GONE);
    }

    private void setupView(Context context) {
        // Inflated without a parent, so the layout root's own layout attributes are dropped when
        // addView adds it.
        View view = LayoutInflater.from(context).inflate(R.layout.writing_view, null);
        addView(view);
        backwardButton = (ImageButton) view.findViewById(R.id.writing_backward);
        forwardButton = (ImageButton) view.findViewById(R.id.writing_forward);
        autoplayButton = (ImageButton) view.findViewById(R.id.writing_autoplay);
        pauseButton = (ImageButton) view.findViewById(R.id.writing_pause);
        drawAnimateView = (DrawAnimateView) view.findViewById(R.id.writing_draw_view);
        recyclerView = (RecyclerView) view.findViewById(R.id.list_draw_view);

        drawAnimateView.setOnDrawingChange(new WritingViewDrawingListener(this));

        WritingControlClickListener clickListener = new WritingControlClickListener(this);
        backwardButton.setOnClickListener(clickListener);
        forwardButton.setOnClickListener(clickListener);
        autoplayButton.setOnClickListener(clickListener);
        pauseButton.setOnClickListener(clickListener);

        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setHasFixedSize(true);
        // Starts with an empty adapter so the grid has an adapter before any paths arrive.
        List<String> list = new ArrayList<>();
        PathListAdapter adapter = new PathListAdapter(this, list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (drawAnimateView != null && visibility == GONE) {
            drawAnimateView.showAll();
        }
    }

    public void setOnWritingControlListener(WritingControlListener listener) {
        controlListener = listener;
    }

    /**
     * A new PathListAdapter is built on each call, because its prefixes are computed only in its
     * constructor; paths [a, b] show as cells [a] and [a, b].
     */
    public void setSVGPaths(List<String> paths) {
        drawAnimateView.setSVGPaths(paths);
        PathListAdapter adapter = new PathListAdapter(this, paths);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
