/*
 * Caches the level and description TextViews of a category row, which JlptCategoryAdapter fills
 * with "N" plus the level and with the description.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gallavik.xkanjiplus.R;

class JlptCategoryViewHolder extends RecyclerView.ViewHolder {
    TextView levelText;
    TextView descriptionText;
    final JlptCategoryAdapter adapter;

    public JlptCategoryViewHolder(JlptCategoryAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        levelText = (TextView) itemView.findViewById(R.id.jlpt_level);
        descriptionText = (TextView) itemView.findViewById(R.id.jlpt_description);
    }
}
