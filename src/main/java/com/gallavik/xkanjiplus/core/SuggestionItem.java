/*
 * A suggested word with a priority and timestamp. Equality and hashing use only the word and
 * priority, so timestamp and owner play no part.
 */
package com.gallavik.xkanjiplus.core;

public class SuggestionItem{
    String word;
    int priority;
    long timestamp;
    final transient ActivityTracker owner;
    public SuggestionItem(ActivityTracker owner,String word,int priority,long timestamp){
        this.owner=owner;
        this.word=word;
        this.priority=priority;
        this.timestamp=timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof SuggestionItem) {
            return word.equals(((SuggestionItem)o).word)&&priority==((SuggestionItem)o).priority;
        } else {
            return super.equals(o);
        }
    }

    @Override
    public int hashCode(){
        // Items equal by word and priority always hash alike, which keeps hashed collections of
        // them consistent.
        return word.hashCode()*10+priority;
    }
}
