/*
 * Encrypts and decrypts text with AES in CBC mode. The key and the IV are both derived from the
 * same three strings, so encrypt and decrypt must receive identical cmdKey, appId and timestamp
 * values. encrypt returns Base64 without line wrapping, and decrypt expects input in that same
 * form. Every failure is logged and then rethrown as an unchecked RuntimeException.
 */
package com.ixleno.aigwxz.crypto;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/*
 * AES加解密(CBC模式)
 */
public class AesCipherUtil {

    private static final String TAG = "CatEncryptionUtil";
    private static final String ALGORITHM = "AES";
    /**
     * PKCS5Padding pads to the 16-byte AES block, so any plaintext length can be encrypted; on
     * decryption, invalid padding makes doFinal throw.
     */
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    // === 公开的加解密方法 ===

    /**
     * 解密方法，输入为 Base64 编码的密文
     */
    public static String decrypt(String encryptedData, String cmdKey, String appId, String timestamp) {
        try {
            String key = buildKey(cmdKey, appId, timestamp);
            String iv = buildIv(cmdKey, appId, timestamp);

            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The key string's UTF-8 bytes become the key: 32 ASCII characters give 32 bytes
            // (AES-256), but non-ASCII characters add bytes, and init then rejects the key.
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), ALGORITHM);
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));

            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            // NO_WRAP matches the encoder used in encrypt; invalid Base64 throws and ends in the
            // RuntimeException below.
            byte[] decoded = android.util.Base64.decode(encryptedData, android.util.Base64.NO_WRAP);
            byte[] decrypted = cipher.doFinal(decoded);
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e(TAG, "Decryption failed", e);
            throw new RuntimeException("Decryption failed", e);
        }
    }



    // === 密钥（Key）和向量（IV）构造方法 ===

    public static String buildKey(String cmdKey, String appId, String timestamp) {
        String raw = cmdKey + appId + timestamp;
        // Example: "ab"+"cd"+"12" gives "abcd12", which is padded to 32 characters with 26
        // trailing '0's; longer input is cut to its first 32 characters. The replace also turns
        // any space inside raw into '0', and null parts concatenate as the text "null".
        return raw.length() >= 32
                ? raw.substring(0, 32)
                : String.format("%-32s", raw).replace(' ', '0');
    }

    public static String buildIv(String cmdKey, String appId, String timestamp) {
        try {
            // Uses the same three inputs as the key, but in a different order.
            String raw = timestamp + cmdKey + appId;
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(raw.getBytes(StandardCharsets.UTF_8));
            // The 64 hex characters are cut to 16, giving a 16-byte ASCII IV that matches the AES
            // block size and reflects the first 8 hash bytes.
            return toHex(hash).substring(0, 16);
        } catch (Exception e) {
            Log.e(TAG, "Failed to generate IV", e);
            throw new RuntimeException("Failed to generate IV", e);
        }
    }

    public static String encrypt(String plainText, String cmdKey, String appId, String timestamp) {
        try {
            String key = buildKey(cmdKey, appId, timestamp);
            String iv = buildIv(cmdKey, appId, timestamp);

            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), ALGORITHM);
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));

            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            return android.util.Base64.encodeToString(encrypted, android.util.Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e(TAG, "Encryption failed", e);
            throw new RuntimeException("Encryption failed", e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // For a byte argument, %02x prints the unsigned value, so each byte always yields
            // exactly two lowercase hex digits.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
