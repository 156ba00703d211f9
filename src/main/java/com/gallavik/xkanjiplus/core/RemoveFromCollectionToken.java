/*
 * ActivityTracker.removeFromCollection passes this token, so the iterator it removes from walks
 * SearchHit objects.
 */
package com.gallavik.xkanjiplus.core;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson reads List<SearchHit> through this subclass, because the type argument survives at runtime.
 */
class RemoveFromCollectionToken extends TypeToken<List<SearchHit>> {
    final ActivityTracker owner;
    RemoveFromCollectionToken(ActivityTracker owner){
        this.owner=owner;
    }
}
