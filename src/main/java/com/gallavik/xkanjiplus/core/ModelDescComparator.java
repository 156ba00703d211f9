/*
 * Sorts GrammarItem objects by level, highest first, by negating the natural compareTo of
 * getLevel().
 */
package com.gallavik.xkanjiplus.core;

import com.gallavik.xkanjiplus.model.GrammarItem;

import java.util.Comparator;

class ModelDescComparator implements Comparator<GrammarItem> {

    ModelDescComparator(DatabaseManager databaseManager){

    }

    public int compareLevelDesc(GrammarItem item0, GrammarItem item1) {
        // If item0's level compares below item1's, the result becomes positive, so item1 sorts
        // first.
        return -item0.getLevel().compareTo( item1.getLevel() );
    }

    @Override
    public int compare(GrammarItem item0, GrammarItem item1) {
        return compareLevelDesc(item0, item1);
    }

}
