/*
 * Captures the generic type List<GrammarNote> so GrammarItem can deserialize its note JSON with
 * Gson, holding the item that created it.
 */
package com.gallavik.xkanjiplus.model;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class GrammarNoteListToken extends TypeToken<List<GrammarNote>> {
    final GrammarItem owner;

    GrammarNoteListToken(GrammarItem owner) {
        this.owner = owner;
    }
}
