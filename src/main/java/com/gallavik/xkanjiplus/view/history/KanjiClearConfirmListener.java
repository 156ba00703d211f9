/*
 * Runs when clearing the kanji history is confirmed: clears tracker history type 1, empties the
 * fragment's shown items and notifies the adapter, so the list empties without another load.
 */
package com.gallavik.xkanjiplus.view.history;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class KanjiClearConfirmListener implements MaterialDialog.SingleButtonCallback {
	final HistoryKanjiFragment fragment;

    KanjiClearConfirmListener(HistoryKanjiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        fragment.activityTracker.clearHistory(1);
        fragment.items.clear();
        fragment.adapter.notifyDataSetChanged();
    }

}
