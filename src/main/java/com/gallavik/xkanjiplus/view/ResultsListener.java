/*
 * Receives a lookup's KanjiItem list; WordDetailFragment implements it.
 */
package com.gallavik.xkanjiplus.view;

import com.gallavik.xkanjiplus.model.KanjiItem;

import java.util.List;

public interface ResultsListener {

    void onResultsLoaded(List<KanjiItem> results);
}
