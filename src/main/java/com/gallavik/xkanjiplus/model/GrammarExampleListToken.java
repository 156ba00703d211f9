/*
 * Captures the generic type List<GrammarExample> for Gson deserialization in GrammarItem, holding
 * the item that created it.
 */
package com.gallavik.xkanjiplus.model;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class GrammarExampleListToken extends TypeToken<List<GrammarExample>> {
    final GrammarItem owner;

    GrammarExampleListToken(GrammarItem owner) {
        this.owner = owner;
    }
}
