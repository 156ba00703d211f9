/*
 * ActivityTracker.clearHistory passes this token to read, so the stored history array is rebuilt
 * as SuggestionItem objects before filtering.
 */
package com.gallavik.xkanjiplus.core;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * This subclass captures List<SuggestionItem>, so Gson builds typed elements rather than plain
 * maps.
 */
class ClearHistoryToken extends TypeToken<List<SuggestionItem>> {
    final ActivityTracker owner;
    ClearHistoryToken(ActivityTracker owner){
        this.owner=owner;
    }
}
