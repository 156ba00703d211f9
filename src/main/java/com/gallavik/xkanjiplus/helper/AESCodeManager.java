/*
 * Decrypts text using a key whose source is a native int array. The constructor turns the array
 * into a string, derives a CipherKey from it through CipherUtil, and keeps that key for every
 * decrypt call. decrypt returns null whenever parsing or decryption throws.
 */
package com.gallavik.xkanjiplus.helper;

import android.content.Context;
import android.widget.Toast;

import com.gallavik.xkanjiplus.core.CipherKey;
import com.gallavik.xkanjiplus.core.CipherText;
import com.gallavik.xkanjiplus.core.CipherUtil;

import java.security.InvalidKeyException;

public class AESCodeManager {

    static {  System.loadLibrary("app");  }

    private native int[] getKey();

    private CipherKey cipher;

    public AESCodeManager(Context context){
        try {
            cipher = CipherUtil.deriveKey(keyToString( getKey() ));
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (Exception e){
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private String keyToString(int[] key){
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < key.length; i ++){
            // Since * binds tighter than ^, each element is XORed with the square of its index.
            // The square root of that result, truncated, becomes one char.
            int num = i * i ^ key[i];
            builder.append( (char) Math.sqrt ( num ));
        }
        return builder.toString();
    }

    public String decrypt(String cipherText){
        try {
            CipherText ecipherText = new CipherText(cipherText);
            String data = CipherUtil.decrypt(ecipherText, cipher);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
