/*
 * Maps one row of the KanjiItem table through ORMLite: the kanji text with its hanviet, readings,
 * radical, stroke and jlpt numbers, example text, paths and components. Identity in equals and
 * hashCode is the kanji string. The example text is parsed into display pairs by RubyTextBuilder
 * on first request and cached in a non-persisted field.
 */
package com.gallavik.xkanjiplus.model;

import android.support.v4.util.Pair;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.gallavik.xkanjiplus.core.RubyTextBuilder;

import java.util.List;

@DatabaseTable(tableName = "KanjiItem")
public class KanjiItem {

    @DatabaseField(columnName = "kanji", index = true)
    private String kanji;

    @DatabaseField(columnName = "hanviet")
    private String hanviet;

    @DatabaseField(columnName = "radical")
    private String radical;

    @DatabaseField(columnName = "stroke")
    private int stroke;

    @DatabaseField(columnName = "onread")
    private String onread;

    @DatabaseField(columnName = "kunread")
    private String kunread;

    @DatabaseField(columnName = "jlpt")
    private int jlpt;

    @DatabaseField(columnName = "example")
    private String example;

    @DatabaseField(columnName = "paths")
    private String paths;

    @DatabaseField(columnName = "components")
    private String components;

    /**
     * Not a database column; null until getExamplePairs fills it, and setExample does not clear
     * it.
     */
    private List<Pair<String, String>> examplePairs;

    public String getKanji() {
        return kanji;
    }

    public void setKanji(String kanji) {
        this.kanji = kanji;
    }

    public String getHanviet() {
        return hanviet;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public int getStroke() {
        return stroke;
    }

    public void setPaths(String paths) {
        this.paths = paths;
    }

    public String getOnread() {
        return onread;
    }

    public String getKunread() {
        return kunread;
    }

    @Override
    public boolean equals(Object o) {
        // Equal when both kanji strings match; a null kanji falls back to reference identity,
        // matching hashCode.
        if (o instanceof KanjiItem && kanji != null) {
            KanjiItem other = (KanjiItem) o;
            return kanji.equals(other.kanji);
        }

        return super.equals(o);
    }

    public List<Pair<String, String>> getExamplePairs() {
        if (examplePairs == null) {
            // Parses the raw example column once; later calls return the cached list.
            examplePairs = RubyTextBuilder.parseGrammarPairs(example);
        }

        return examplePairs;
    }

    public int getJlpt() {
        return jlpt;
    }

    public String getRadical() {
        return radical;
    }

    /**
     * Uses the kanji's hash so equal items share a hash; a null kanji uses the identity hash.
     */
    @Override
    public int hashCode() {
        if (kanji != null) {
            return kanji.hashCode();
        }

        return super.hashCode();
    }

    public String getExample() {
        return example;
    }

    public String getPaths() {
        return paths;
    }

    public String getComponents() {
        return components;
    }

    @Override
    public String toString() {
        // Shows just the kanji, e.g. "Kanji: 日".
        return "Kanji: " + kanji;
    }
}
