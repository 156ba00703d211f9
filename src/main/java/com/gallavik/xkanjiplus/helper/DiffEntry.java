/*
 * Mutable pair of operation and text; DiffMatcher creates one for each merged run of characters
 * with the same operation.
 */
package com.gallavik.xkanjiplus.helper;

/*
    一段差异: 操作和文本
 */
public class DiffEntry {
    public DiffOperation operation;
    public String text;

    public DiffEntry(DiffOperation operation, String text) {
        this.operation = operation;
        this.text = text;
    }
}
