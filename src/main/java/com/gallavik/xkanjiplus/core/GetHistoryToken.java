/*
 * ActivityTracker.getHistory passes this token when it loads the history, so its filter can read
 * SuggestionItem fields directly.
 */
package com.gallavik.xkanjiplus.core;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson reads List<SuggestionItem> through this subclass, because the type argument survives at
 * runtime.
 */
class GetHistoryToken extends TypeToken<List<SuggestionItem>>{
    final ActivityTracker owner;
    GetHistoryToken(ActivityTracker owner){
        this.owner=owner;
    }
}
