/*
 * Sorts KanjiItem objects in ascending natural order of getKanji(). compare forwards to
 * compareKeys, so the two methods always agree.
 */
package com.gallavik.xkanjiplus.core;

import com.gallavik.xkanjiplus.model.KanjiItem;

import java.util.Comparator;

class ModelAscComparator implements Comparator<KanjiItem> {

    ModelAscComparator(DatabaseManager databaseManager){

    }

    public int compareKeys(KanjiItem item0, KanjiItem item1) {
        // A null kanji on item0 throws NullPointerException.
        return item0.getKanji().compareTo( item1.getKanji() );
    }

    @Override
    public int compare(KanjiItem item0, KanjiItem item1) {
        return compareKeys(item0, item1);
    }

}
