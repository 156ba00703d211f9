/*
 * ActivityTracker.getCollection passes this token to read, so each stored collection entry becomes
 * a SearchHit.
 */
package com.gallavik.xkanjiplus.core;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing TypeToken lets Gson keep the List<SearchHit> element type at runtime.
 */
class GetCollectionToken extends TypeToken<List<SearchHit>> {
    final ActivityTracker owner;
    GetCollectionToken(ActivityTracker owner){
        this.owner=owner;
    }
}
