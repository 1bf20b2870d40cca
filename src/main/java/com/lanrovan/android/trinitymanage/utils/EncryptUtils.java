package com.lanrovan.android.trinitymanage.utils;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts what the dispatch service sends: hex text of AES, keyed with the MD5 of the key.
 */
public final class EncryptUtils {
    private EncryptUtils() {
    }

    public static String decrypt(String hex, String key) throws Exception {
        SecretKeySpec spec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8")), "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, spec);
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return new String(cipher.doFinal(bytes), "UTF-8");
    }
}
