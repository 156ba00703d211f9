package com.gallavik.xkanjiplus.core;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing TypeToken lets Gson keep the List<SuggestionItem> element type at runtime.
 */
class SuggestionListTokenA extends TypeToken<List<SuggestionItem>>{
    final ActivityTracker owner;
    SuggestionListTokenA(ActivityTracker owner){
        this.owner=owner;
    }
}
