/*
 * Wraps one stored column value; its text field can be read only by classes in core.
 */
package com.gallavik.xkanjiplus.core;

/**
 * An encrypted column value as read from the database. This build has no decoder, so it is only
 * carried to CipherUtil.decrypt, which always fails.
 */
public class CipherText {
    final String text;

    public CipherText(String text) {
        this.text = text;
    }
}
