/*
 * Gson-filled grammar note: a note string plus a raw JSON element whose array of example objects
 * becomes GrammarExample items on first request and is then cached.
 */
package com.gallavik.xkanjiplus.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class GrammarNote {
    // Field names match the JSON keys read by Gson
    private String n;
    private JsonElement e;
    private List<GrammarExample> examples;

    public List<GrammarExample> getExample() {
        // Each element must be an object with string s, m and t values; any failure discards
        // partial results and caches an empty list, as does a missing or non-array element.
        try {
            if (examples == null) {
                if (e != null && e instanceof JsonArray) {
                    examples = new ArrayList<>();
                    JsonArray arrayExample = (JsonArray) e;
                    for (JsonObject obj : (Iterable<JsonObject>) (Iterable) arrayExample) {
                        examples.add(new GrammarExample(obj.get("s").getAsString(), obj.get("m").getAsString(), obj.get("t").getAsString()));
                    }
                } else {
                    examples = new ArrayList<>();
                }
            }
        } catch (Exception ex) {
            examples = new ArrayList<>();
        }
        return examples;
    }

    public String getNote() {
        return n;
    }

    public void setExample(JsonElement exampleJson) {
        this.e = exampleJson;
    }

    public void setNote(String note) {
        this.n = note;
    }
}
