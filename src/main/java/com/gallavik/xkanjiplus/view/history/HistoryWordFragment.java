/*
 * Shows word history: reads word ids from tracker history type 3, looks each one up in the
 * repository and lists them through a WordAdapter. Clear-all goes through a confirmation dialog
 * whose positive button runs WordClearConfirmListener.
 */
package com.gallavik.xkanjiplus.view.history;

import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gallavik.xkanjiplus.R;
import com.gallavik.xkanjiplus.viewmodel.WordAdapter;

import java.util.ArrayList;
import java.util.List;

public class HistoryWordFragment extends HistoryBaseFragment {

    @Override
    protected List loadItems() {
        List<String> wordIds = activityTracker.getHistory(3);
        List words = new ArrayList<>();
        for (int i = 0; i < wordIds.size(); i++) {
            String strID = wordIds.get(i);
            // Inserting at index 0 reverses the stored order: ids a, b, c display as c, b, a.
            words.add(0, kanjiRepository.getWord(strID));
        }
        return words;
    }

    @Override
    protected void setupAdapter(RecyclerView recyclerView) {
        items = new ArrayList<>();
        adapter = new WordAdapter(items, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void clearAll() {
        new MaterialDialog.Builder(getContext())
                .content(R.string.confirm_clear_all_word)
                .positiveText(R.string.delete)
                .negativeText(R.string.cancel)
                .onPositive(new WordClearConfirmListener(this))
                .show();
    }
}
