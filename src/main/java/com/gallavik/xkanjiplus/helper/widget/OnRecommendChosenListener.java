/*
 * Callback taking a view and the chosen word; RecommendHandwritingView stores it.
 */
package com.gallavik.xkanjiplus.helper.widget;

import android.view.View;

public interface OnRecommendChosenListener {
    void onRecommendChosen(View view, String word);
}
