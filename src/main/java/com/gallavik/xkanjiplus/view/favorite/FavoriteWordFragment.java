/*
 * Lists favorite words: reads the word ids stored under favorites type 3 in the tracker, fetches
 * each word from the repository and shows them through a WordAdapter.
 */
package com.gallavik.xkanjiplus.view.favorite;

import android.support.v7.widget.RecyclerView;

import com.gallavik.xkanjiplus.viewmodel.WordAdapter;

import java.util.ArrayList;
import java.util.List;

public class FavoriteWordFragment extends FavoriteBaseFragment {

    @Override
    protected List loadItems() {
        List<String> favWordIndex = activityTracker.getFavorites(3);
        List words = new ArrayList<>();
        for (int i = 0; i < favWordIndex.size(); i++) {
            String wID = favWordIndex.get(i);
            // Prepending each word reverses the stored order, so ids a, b, c appear as c, b, a.
            words.add(0, kanjiRepository.getWord(wID));
        }
        return words;
    }

    @Override
    protected void setupAdapter(RecyclerView recyclerView) {
        items = new ArrayList<>();
        adapter = new WordAdapter(items, this);
        recyclerView.setAdapter(adapter);
    }

}
