/*
 * Provides the key and decrypt steps for encrypted column values. deriveKey rejects an empty key
 * with InvalidKeyException and otherwise wraps it in a CipherKey. decrypt declares
 * GeneralSecurityException, which callers must catch.
 */
package com.gallavik.xkanjiplus.core;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

/**
 * No working decoder on purpose: the native key stand-in returns no key material, so deriveKey
 * throws InvalidKeyException for the empty key it gets, and decrypt always throws, which makes
 * AESCodeManager.decrypt return null.
 */
public class CipherUtil {

    public static CipherKey deriveKey(String key) throws InvalidKeyException {
        if (key.isEmpty()) {
            throw new InvalidKeyException("no key material");
        }
        return new CipherKey(key);
    }

    public static String decrypt(CipherText cipherText, CipherKey key) throws GeneralSecurityException {
        throw new GeneralSecurityException("no decoder in this build");
    }
}
