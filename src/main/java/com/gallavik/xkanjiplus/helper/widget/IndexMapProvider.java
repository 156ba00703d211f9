/*
 * Supplies a map from string keys to integer values.
 */
package com.gallavik.xkanjiplus.helper.widget;

import java.util.HashMap;

public interface IndexMapProvider {
    public HashMap<String, Integer> getIndexMap();
}
