/*
 * Holds a hit's key, its parts, order and index. Equality is checked against SuggestionItem,
 * comparing key with word and order with priority.
 */
package com.gallavik.xkanjiplus.core;

import java.util.List;

public class SearchHit {
    String key;
    List<String> parts;
    int order;
    int index;

    public List<String> getParts() {
        return parts;
    }

    public String getKey() {
        return key;
    }

    public int getIndex(){return index;}

    // matches a SuggestionItem with the same word and priority
    @Override
    public boolean equals(Object o) {
        if (o instanceof SuggestionItem) {
            return key.equals(((SuggestionItem)o).word)&&order==((SuggestionItem)o).priority;
        } else {
            return super.equals(o);
        }
    }

    @Override
    public int hashCode(){
        // Uses the same formula as SuggestionItem.hashCode, so a hit and an item that compare
        // equal also hash alike.
        return key.hashCode()*10+order;
    }
}
