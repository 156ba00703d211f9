/*
 * When the word history clear is confirmed, wipes tracker history type 3, clears the fragment's
 * items list and notifies its adapter, so the screen empties at once without reloading.
 */
package com.gallavik.xkanjiplus.view.history;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class WordClearConfirmListener implements MaterialDialog.SingleButtonCallback {
	final HistoryWordFragment fragment;

    WordClearConfirmListener(HistoryWordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        fragment.activityTracker.clearHistory(3);
        fragment.items.clear();
        fragment.adapter.notifyDataSetChanged();
    }

}
