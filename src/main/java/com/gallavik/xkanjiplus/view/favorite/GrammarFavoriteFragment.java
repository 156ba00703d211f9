/*
 * Favorites tab for grammar points: loadItems parses each stored favorite entry as an integer id
 * and fetches that grammar point from kanjiRepository, and setupAdapter binds a GrammarAdapter
 * over the shared items list.
 */
package com.gallavik.xkanjiplus.view.favorite;

import android.support.v7.widget.RecyclerView;

import com.gallavik.xkanjiplus.viewmodel.GrammarAdapter;

import java.util.ArrayList;
import java.util.List;

public class GrammarFavoriteFragment extends FavoriteBaseFragment {

    @Override
    protected List loadItems() {
        // Each entry must be a decimal id; Integer.parseInt throws NumberFormatException on
        // anything else.
        List<String> favGrammarIndex = activityTracker.getFavorites(2);
        List grammars = new ArrayList<>();
        for (int i = 0; i < favGrammarIndex.size(); i++) {
            // Inserting at index 0 reverses the stored order, so the newest favorite comes first.
            grammars.add(0, kanjiRepository.getGrammarById(Integer.parseInt(favGrammarIndex.get(i))));
        }
        return grammars;
    }

    @Override
    protected void setupAdapter(RecyclerView recyclerView) {
        items = new ArrayList<>();
        // A plain RecyclerView never asks for the index map, so none is given.
        adapter = new GrammarAdapter(items, null, this);
        recyclerView.setAdapter(adapter);
    }

}
