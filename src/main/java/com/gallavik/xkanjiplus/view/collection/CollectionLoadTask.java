/*
 * Runs the fragment's loadItems on a background thread, then on the main thread replaces the
 * contents of the fragment's items list with the result and notifies the adapter. The list is
 * refilled rather than swapped because the adapter was built around that same list object.
 */
package com.gallavik.xkanjiplus.view.collection;

import android.os.AsyncTask;

import com.gallavik.xkanjiplus.model.GrammarItem;

import java.util.List;

class CollectionLoadTask extends AsyncTask<Void, Void, List<GrammarItem>> {
	final CollectionBaseFragment fragment;

    CollectionLoadTask(CollectionBaseFragment fragment) {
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
