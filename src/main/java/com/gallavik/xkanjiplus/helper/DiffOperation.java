/*
 * The three kinds of run DiffMatcher puts in a DiffEntry: unchanged, only in the first string,
 * only in the second.
 */
package com.gallavik.xkanjiplus.helper;

public enum DiffOperation {
    EQUAL, DELETE, INSERT
}
