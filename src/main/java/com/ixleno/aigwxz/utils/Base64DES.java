/*
 * Builds the IV by copying up to the first 8 UTF-8 bytes of the code into a zero-filled array, so
 * a 3-byte code leaves 5 zero bytes and a longer one is cut off. It then enciphers the UTF-8 text
 * and Base64-encodes it without line wrapping. Null text or code counts as empty, and any cipher
 * failure returns the empty string.
 */
package com.ixleno.aigwxz.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES/CBC/PKCS5 encryption of a request body, Base64 without line breaks. The key is this build's
 * placeholder key; the command code, padded or cut to 8 bytes, is the IV.
 */
public class Base64DES {
    private static final byte[] KEY = "YOUR_KEY".getBytes(StandardCharsets.UTF_8);

    /** The enciphered text, or "" when it cannot be enciphered. */
    public static String encrypt2(String text, String code) {
        try {
            byte[] iv = new byte[8];
            byte[] codeBytes = (code == null ? "" : code).getBytes(StandardCharsets.UTF_8);
            System.arraycopy(codeBytes, 0, iv, 0, Math.min(codeBytes.length, iv.length));
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "DES"), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
