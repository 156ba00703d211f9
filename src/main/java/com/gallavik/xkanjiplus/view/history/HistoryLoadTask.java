/*
 * Loads history items with loadItems off the main thread, then clears the fragment's items list,
 * adds the loaded entries and notifies the adapter. It uses a raw List, so each subclass may
 * return its own item type.
 */
package com.gallavik.xkanjiplus.view.history;

import android.os.AsyncTask;

import java.util.List;

class HistoryLoadTask extends AsyncTask<Void, Void, List> {
	final HistoryBaseFragment fragment;

    HistoryLoadTask(HistoryBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List doInBackground(Void... params) {
        return fragment.loadItems();
    }

    @Override
    protected void onPostExecute(List items) {
        applyItems(items);
    }

    protected void applyItems(List items) {
        super.onPostExecute(items);
        fragment.items.clear();
        fragment.items.addAll(items);
        fragment.adapter.notifyDataSetChanged();
    }

}
