/*
 * ActivityTracker.recordView passes this token to read, so the history comes back as a mutable
 * list of SuggestionItem.
 */
package com.gallavik.xkanjiplus.core;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing TypeToken lets Gson keep the List<SuggestionItem> element type at runtime.
 */
class RecordViewToken extends TypeToken<List<SuggestionItem>>{
    final ActivityTracker owner;
    RecordViewToken(ActivityTracker owner){
        this.owner=owner;
    }
}
