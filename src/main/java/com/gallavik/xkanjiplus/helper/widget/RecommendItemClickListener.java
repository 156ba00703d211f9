/*
 * On click, reports the chosen word to the owner's listener if one is set, then clears the
 * handwriting and the recommendation list.
 */
package com.gallavik.xkanjiplus.helper.widget;

import android.view.View;

class RecommendItemClickListener implements View.OnClickListener{
    final RecommendAdapter adapter;
    final String text;

    RecommendItemClickListener(RecommendAdapter adapter, String text){
        this.adapter = adapter;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        if (adapter.owner.chosenListener != null) {
            adapter.owner.chosenListener.onRecommendChosen(v, text);
        }
        adapter.owner.handwritingView.clear();
        adapter.owner.recommendWords.clear();
        // Notifying after clearing keeps the adapter's count in step with the now empty list.
        adapter.owner.adapter.notifyDataSetChanged();
    }
}
