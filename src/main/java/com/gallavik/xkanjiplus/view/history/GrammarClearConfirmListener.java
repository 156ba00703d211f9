/*
 * Handles confirmation of clearing the grammar history: clears tracker history type 2, then
 * empties the fragment's displayed list and refreshes its adapter, so the screen updates without
 * reloading.
 */
package com.gallavik.xkanjiplus.view.history;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class GrammarClearConfirmListener implements MaterialDialog.SingleButtonCallback {
	final HistoryGrammarFragment fragment;

    GrammarClearConfirmListener(HistoryGrammarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        fragment.activityTracker.clearHistory(2);
        fragment.items.clear();
        fragment.adapter.notifyDataSetChanged();
    }

}
