/*
 * Persists three JSON lists in the default SharedPreferences and offers add, query and remove
 * operations filtered by an int type. Each operation deserializes the whole list with Gson,
 * changes it in memory and writes it back, so nothing is cached between calls. The three element
 * classes keep the type in different fields: SuggestionItem.priority, LookupKey.rank and
 * SearchHit.order. The reads also fall back to "[]", so calling start() only changes what is
 * stored, not what the getters return.
 */
package com.gallavik.xkanjiplus.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the history, favourites and collections of kanji (1), grammar (2) and words (3) as Gson
 * JSON in the app's shared preferences. Every call reads the stored lists, so the instances the
 * activities create share one state. Lists are kept oldest first.
 */
public class ActivityTracker {
    private static final String KEY_HISTORY = "history";
    private static final String KEY_FAVORITES = "favorites";
    private static final String KEY_COLLECTIONS = "collections";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    /**
     * The preferences are resolved from the application context, so instances built from any
     * activity read and write the same preference file.
     */
    public ActivityTracker(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * Prepares the stored state: each list that is not stored yet is written as an empty list.
     */
    public void start() {
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : new String[]{KEY_HISTORY, KEY_FAVORITES, KEY_COLLECTIONS}) {
            if (!preferences.contains(key)) {
                editor.putString(key, "[]");
            }
        }
        // One editor collects every missing key into a single write. Keys already present are left
        // alone, so repeated start() calls keep existing data.
        editor.apply();
    }

    /**
     * The token supplies the element type, so Gson builds SuggestionItem or SearchHit objects for
     * the list rather than generic maps.
     */
    private <T> List<T> read(String key, TypeToken<List<T>> token) {
        return gson.fromJson(preferences.getString(key, "[]"), token.getType());
    }

    /**
     * The array is copied into an ArrayList because Arrays.asList gives a fixed-size list, and the
     * add and remove calls in the favourite methods would throw on it.
     */
    private List<LookupKey> readFavorites() {
        LookupKey[] keys = gson.fromJson(preferences.getString(KEY_FAVORITES, "[]"), LookupKey[].class);
        return new ArrayList<>(Arrays.asList(keys));
    }

    /**
     * Overwrites the key with the whole list. apply() writes to disk asynchronously, but later
     * reads in this process already see the new value.
     */
    private void write(String key, List<?> list) {
        preferences.edit().putString(key, gson.toJson(list)).apply();
    }

    /**
     * Adds the item at the newest end of its history; an earlier view of it is dropped.
     */
    public void recordView(String id, int type) {
        List<SuggestionItem> history = read(KEY_HISTORY, new RecordViewToken(this));
        SuggestionItem item = new SuggestionItem(this, id, type, System.currentTimeMillis());
        // Removing before adding keeps the latest view at the end. List.remove drops only the
        // first element that SuggestionItem.equals matches, so deduplication depends on what that
        // equality compares.
        history.remove(item);
        history.add(item);
        write(KEY_HISTORY, history);
    }

    /**
     * Ids come back in stored order, oldest first; the list is empty when nothing of that type is
     * stored.
     */
    public List<String> getHistory(int type) {
        List<String> ids = new ArrayList<>();
        for (SuggestionItem item : read(KEY_HISTORY, new GetHistoryToken(this))) {
            if (item.priority == type) {
                ids.add(item.word);
            }
        }
        return ids;
    }

    /**
     * Only entries whose priority equals type are removed. The list is written back even when
     * nothing matched.
     */
    public void clearHistory(int type) {
        List<SuggestionItem> history = read(KEY_HISTORY, new ClearHistoryToken(this));
        Iterator<SuggestionItem> iterator = history.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().priority == type) {
                iterator.remove();
            }
        }
        write(KEY_HISTORY, history);
    }

    public boolean isFavorite(String id, int type) {
        // contains relies on LookupKey.equals, so a favourite matches on whatever that equality
        // compares.
        return readFavorites().contains(new LookupKey(this, id, type));
    }

    public void addFavorite(String id, int type) {
        List<LookupKey> favorites = readFavorites();
        LookupKey key = new LookupKey(this, id, type);
        // The contains check keeps duplicates out and skips the write when the favourite is
        // already stored.
        if (!favorites.contains(key)) {
            favorites.add(key);
            write(KEY_FAVORITES, favorites);
        }
    }

    public void removeFavorite(String id, int type) {
        List<LookupKey> favorites = readFavorites();
        // List.remove(Object) returns true only when an equal key was found, so removing an
        // unknown favourite causes no write.
        if (favorites.remove(new LookupKey(this, id, type))) {
            write(KEY_FAVORITES, favorites);
        }
    }

    /**
     * Compares type with key.rank and returns key.key of each match, in stored order.
     */
    public List<String> getFavorites(int type) {
        List<String> ids = new ArrayList<>();
        for (LookupKey key : readFavorites()) {
            if (key.rank == type) {
                ids.add(key.key);
            }
        }
        return ids;
    }

    /**
     * Each call deserializes fresh objects, so changing a returned SearchHit does not touch
     * storage until something writes the list.
     */
    public List<SearchHit> getCollection(int type) {
        List<SearchHit> hits = new ArrayList<>();
        for (SearchHit hit : read(KEY_COLLECTIONS, new GetCollectionToken(this))) {
            if (hit.order == type) {
                hits.add(hit);
            }
        }
        return hits;
    }

    /**
     * Removes the collections of this type whose index is listed.
     */
    public void removeFromCollection(int type, List<Integer> indexes) {
        List<SearchHit> collections = read(KEY_COLLECTIONS, new RemoveFromCollectionToken(this));
        Iterator<SearchHit> iterator = collections.iterator();
        while (iterator.hasNext()) {
            SearchHit hit = iterator.next();
            // A hit goes only when its order equals type and its index appears in indexes. An
            // empty indexes list removes nothing, but the list is still rewritten.
            if (hit.order == type && indexes.contains(hit.index)) {
                iterator.remove();
            }
        }
        write(KEY_COLLECTIONS, collections);
    }
}
