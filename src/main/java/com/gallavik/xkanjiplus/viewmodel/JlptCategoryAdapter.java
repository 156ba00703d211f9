/*
 * Lists categories given as string pairs. Each row shows the first string prefixed with "N" and
 * the second as the description. Each bound row gets a JlptCategoryClickListener that holds its
 * pair.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gallavik.xkanjiplus.R;
import com.gallavik.xkanjiplus.view.ItemClickListener;

import java.util.List;

public class JlptCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Pair<String, String>> categories;
    ItemClickListener listener;

    public JlptCategoryAdapter(List<Pair<String, String>> categories, ItemClickListener listener) {
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.jlpt_category_item, parent, false);
        return new JlptCategoryViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        JlptCategoryViewHolder viewHolder = (JlptCategoryViewHolder) holder;
        Pair<String, String> category = categories.get(position);
        // A pair whose first is "3" shows "N3". The click listener parses first as an int, so it
        // should hold only digits.
        viewHolder.levelText.setText("N" + category.first);
        viewHolder.descriptionText.setText(category.second);

        // A new listener per bind keeps a recycled row tied to its current pair.
        viewHolder.itemView.setOnClickListener(new JlptCategoryClickListener(this, category));
    }
}
