package com.gallavik.xkanjiplus.core;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson reads List<SearchHit> through this subclass, because the type argument survives at runtime.
 */
class ResultListTokenB extends TypeToken<List<SearchHit>> {
    final ActivityTracker owner;
    ResultListTokenB(ActivityTracker owner){
        this.owner=owner;
    }
}
