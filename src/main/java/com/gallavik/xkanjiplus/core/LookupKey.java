/*
 * Identifies a lookup by its key string and rank. Two keys are equal when both match, whatever
 * their owner.
 */
package com.gallavik.xkanjiplus.core;

public class LookupKey {
    String key;
    int rank;
    final transient ActivityTracker owner;
    public LookupKey(ActivityTracker owner,String id,int type){
        this.owner=owner;
        key=id;
        rank=type;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof LookupKey) {
            return key.equals(((LookupKey)o).key)&&rank==((LookupKey)o).rank;
        } else {
            return super.equals(o);
        }
    }

    @Override
    public int hashCode(){
        // Keys that are equal by key and rank always get the same hash, so LookupKey works as a
        // HashMap or HashSet key.
        return key.hashCode()*10+rank;
    }
}
