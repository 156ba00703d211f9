/*
 * Favorites tab for kanji: loadItems reads the stored favorite entries from activityTracker, turns
 * them into characters in reverse stored order and looks them up through kanjiRepository, while
 * setupAdapter binds a KanjiAdapter over the shared items list.
 */
package com.gallavik.xkanjiplus.view.favorite;

import android.support.v7.widget.RecyclerView;

import com.gallavik.xkanjiplus.viewmodel.KanjiAdapter;

import java.util.ArrayList;
import java.util.List;

public final class FavoriteKanjiFragment extends FavoriteBaseFragment {
    @Override
    protected List loadItems() {
        // Only the first character of each stored entry is used.
        List<String> favKanjiIndex = activityTracker.getFavorites(1);
        // Sized from the entry count, so an empty favorites list leads to an empty lookup array.
        Character[] kanjis = new Character[favKanjiIndex.size()];
        // stored order is reversed
        for (int i = 0; i < favKanjiIndex.size(); i++) {
            // For example, stored [A, B, C] fills kanjis as [C, B, A].
            kanjis[favKanjiIndex.size() - 1 - i] = favKanjiIndex.get(i).charAt(0);
        }
        return kanjiRepository.findKanjiByChars(kanjis);
    }

    @Override
    protected void setupAdapter(RecyclerView recyclerView) {
        items = new ArrayList<>();
        adapter = new KanjiAdapter(items, this);
        recyclerView.setAdapter(adapter);
    }
}
