/*
 * Maps a row of the grammar table through ORMLite, keyed by an integer id, with level, pattern,
 * structure, description, meaning and two JSON text columns. The note and examples columns are
 * parsed with Gson on first request and cached in non-persisted fields; the examples are then
 * turned into display pairs by RubyTextBuilder. The setters do not reset these caches, so a cache
 * keeps whatever the first parse produced.
 */
package com.gallavik.xkanjiplus.model;

import android.support.v4.util.Pair;

import com.google.gson.Gson;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.gallavik.xkanjiplus.core.RubyTextBuilder;

import java.lang.reflect.Type;
import java.util.List;

@DatabaseTable(tableName = "grammar")
public class GrammarItem {
    @DatabaseField(columnName = "id", id = true)
    private int id;

    @DatabaseField(columnName = "level")
    private String level;

    @DatabaseField(columnName = "grammar", index = true)
    private String grammar;

    @DatabaseField(columnName = "structure")
    private String structure;

    @DatabaseField(columnName = "description")
    private String description;

    @DatabaseField(columnName = "meaning")
    private String meaning;

    @DatabaseField(columnName = "note")
    private String note;

    @DatabaseField(columnName = "examples")
    private String examples;

    /**
     * Not a database column; null until getExamplePairs fills it.
     */
    private List<Pair<String, String>> examplePairs;

    /**
     * Not a database column; null until getGrammarNotes parses the note JSON into it.
     */
    private List<GrammarNote> grammarNotes;

    public int getId() {
        return id;
    }

    public void setStructure(String structure) {
        this.structure = structure;
    }

    public String getGrammar() {
        return grammar;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStructure() {
        return structure;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setExamples(String examples) {
        this.examples = examples;
    }

    public String getDescription() {
        return description;
    }

    public String getNote() {
        return note;
    }

    public List<GrammarNote> getGrammarNotes() {
        // Gson returns null for a null note, in which case the cache stays empty and parsing is
        // retried on the next call.
        if (grammarNotes == null) {
            Type type = new GrammarNoteListToken(this).getType();
            grammarNotes = new Gson().fromJson(note, type);
        }

        return grammarNotes;
    }

    public String getExamples() {
        return examples;
    }

    public String getLevel() {
        return level;
    }

    @Override
    public boolean equals(Object o) {
        // Rows are the same grammar when their ids match.
        return o instanceof GrammarItem && id == ((GrammarItem) o).id;
    }

    /**
     * Returns the id so items equal by id share a hash.
     */
    @Override
    public int hashCode() {
        return id;
    }

    public List<Pair<String, String>> getExamplePairs() {
        if (examplePairs == null) {
            // The token subclass keeps the List<GrammarExample> generic type that Gson needs at
            // runtime.
            Type type = new GrammarExampleListToken(this).getType();
            List<GrammarExample> grammarList = new Gson().fromJson(examples, type);
            examplePairs = RubyTextBuilder.toGrammarPairs(grammarList);
        }

        return examplePairs;
    }
}
