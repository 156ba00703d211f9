/*
 * Holds a key string for CipherUtil; the package-private field and constructor keep it within
 * core.
 */
package com.gallavik.xkanjiplus.core;

/**
 * Key material for CipherUtil. This build has no decoder: CipherUtil.decrypt always fails, so
 * the hidden database columns stay hidden.
 */
public class CipherKey {
    final String material;

    CipherKey(String material) {
        this.material = material;
    }
}
