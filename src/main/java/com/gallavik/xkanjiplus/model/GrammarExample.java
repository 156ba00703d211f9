/*
 * Value holder for one grammar example, with no setters: getContent returns s, getTranscription
 * returns t and getMean returns m, each exactly as stored by the constructor or by parsing.
 */
package com.gallavik.xkanjiplus.model;

/**
 * One example sentence: s is the sentence, m its meaning and t its reading. Field names match the
 * JSON keys read by Gson.
 */
public class GrammarExample {
    private String s;
    private String m;
    private String t;

    public GrammarExample(String s, String m, String t) {
        this.s = s;
        this.m = m;
        this.t = t;
    }

    public String getContent() {
        return s;
    }

    public String getTranscription() {
        return t;
    }

    public String getMean() {
        return m;
    }
}
