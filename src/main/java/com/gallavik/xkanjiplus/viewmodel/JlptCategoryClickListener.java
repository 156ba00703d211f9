/*
 * Converts the tapped category's first string to an int under "jlpt" and passes it, with code 6,
 * to the adapter's listener.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.os.Bundle;
import android.support.v4.util.Pair;
import android.view.View;

class JlptCategoryClickListener implements View.OnClickListener {
    final Pair<String, String> category;
    final JlptCategoryAdapter adapter;

    JlptCategoryClickListener(JlptCategoryAdapter adapter, Pair<String, String> category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        Bundle args = new Bundle();
        // Integer.parseInt turns "3" into 3 and throws NumberFormatException for null or
        // non-numeric text.
        args.putInt("jlpt", Integer.parseInt(category.first));
        adapter.listener.onItemClick(view, 6, args);
    }
}
