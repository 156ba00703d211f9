/*
 * Shows grammar history: the tracker's history type 2 holds ids as strings, each of which is
 * parsed to an int and looked up in the repository, and the results are shown through a
 * GrammarAdapter. Clear-all asks for confirmation first, and only the positive button, handled by
 * GrammarClearConfirmListener, clears anything.
 */
package com.gallavik.xkanjiplus.view.history;

import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gallavik.xkanjiplus.R;
import com.gallavik.xkanjiplus.viewmodel.GrammarAdapter;

import java.util.ArrayList;
import java.util.List;

public class HistoryGrammarFragment extends HistoryBaseFragment {

    @Override
    protected List loadItems() {
        List<String> grammarIds = activityTracker.getHistory(2);
        List grammars = new ArrayList<>();
        for (int i = 0; i < grammarIds.size(); i++) {
            String strID = grammarIds.get(i);
            // Adding at index 0 reverses the stored order, so ids 4 then 9 display as grammar 9
            // then 4; a non-numeric id throws NumberFormatException.
            grammars.add(0, kanjiRepository.getGrammarById(Integer.parseInt(strID)));
        }
        return grammars;
    }

    @Override
    protected void setupAdapter(RecyclerView recyclerView) {
        items = new ArrayList<>();
        adapter = new GrammarAdapter(items, null, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void clearAll() {
        new MaterialDialog.Builder(getContext())
                .content(R.string.confirm_clear_all_grammar)
                .positiveText(R.string.delete)
                .negativeText(R.string.cancel)
                .onPositive(new GrammarClearConfirmListener(this))
                .show();
    }
}
