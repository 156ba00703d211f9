/*
 * Calls loadItems on a background thread and, once back on the main thread, copies the result into
 * the fragment's existing items list and tells the adapter the data changed. Keeping the same list
 * matters, since the adapter holds a reference to it.
 */
package com.gallavik.xkanjiplus.view.favorite;

import android.os.AsyncTask;

import com.gallavik.xkanjiplus.model.GrammarItem;

import java.util.List;

class FavoriteLoadTask extends AsyncTask<Void, Void, List<GrammarItem>> {
	final FavoriteBaseFragment fragment;

    FavoriteLoadTask(FavoriteBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<GrammarItem> doInBackground(Void... params) {
        return fragment.loadItems();
    }

    @Override
    protected void onPostExecute(List<GrammarItem> items) {
        applyItems(items);
    }

    protected void applyItems(List<GrammarItem> items) {
        super.onPostExecute(items);
        fragment.items.clear();
        fragment.items.addAll(items);
        fragment.adapter.notifyDataSetChanged();
    }

}
