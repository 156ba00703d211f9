/*
 * Shows kanji history: takes the first character of each string in tracker history type 1,
 * reverses their order and asks the repository for the matching kanji in one call, showing them
 * with a KanjiAdapter. Clear-all shows a confirmation dialog whose positive button runs
 * KanjiClearConfirmListener.
 */
package com.gallavik.xkanjiplus.view.history;

import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gallavik.xkanjiplus.R;
import com.gallavik.xkanjiplus.viewmodel.KanjiAdapter;

import java.util.ArrayList;
import java.util.List;

public class HistoryKanjiFragment extends HistoryBaseFragment {

    @Override
    protected List loadItems() {
        List<String> preKanjiIndex = activityTracker.getHistory(1);
        Character[] kanjis = new Character[preKanjiIndex.size()];
        // stored order is reversed
        for (int i = 0; i < preKanjiIndex.size(); i++) {
            // With three entries, i = 0 fills slot 2 and i = 2 fills slot 0; an empty string would
            // throw at charAt(0).
            kanjis[preKanjiIndex.size() - 1 - i] = preKanjiIndex.get(i).charAt(0);
        }
        return kanjiRepository.findKanjiByChars(kanjis);
    }

    @Override
    protected void setupAdapter(RecyclerView recyclerView) {
        items = new ArrayList<>();
        adapter = new KanjiAdapter(items, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void clearAll() {
        new MaterialDialog.Builder(getContext())
                .content(R.string.confirm_clear_all_kanji)
                .positiveText(R.string.delete)
                .negativeText(R.string.cancel)
                .onPositive(new KanjiClearConfirmListener(this))
                .show();
    }

}
