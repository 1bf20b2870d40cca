/*
 * Produces a lowercase hex SHA-512 digest of a six-character input joined to the current user id,
 * and returns any other input unchanged.
 */
package com.lanrovan.android.creditguardsdk.utils;

import android.text.TextUtils;

import com.lanrovan.android.creditguardsdk.CgApplication;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class EncryptUtils {
    private static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();

    private EncryptUtils() {

    }

    public static String sha512Hex(String plainText) {
        // Only inputs of exactly six characters are hashed; null, empty and every other length are
        // returned as given.
        if (TextUtils.isEmpty(plainText) || plainText.length() != 6) {
            return plainText;
        }

        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("SHA-512");
        } catch (NoSuchAlgorithmException e) {
            WLog.error("no such algorithm", e);
        }

        // If SHA-512 or UTF-8 is unavailable, the input is returned unhashed.
        if (digest != null) {
            // The hashed text is the user id (the salt prefix), "_" and the input, in UTF-8.
            String text = String.valueOf(CgApplication.getCallback()
                    .getUserId()) + "_" + plainText;
            byte[] bytes = null;
            try {
                bytes = text.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
            }

            if (bytes != null) {
                byte[] signBytes = digest.digest(bytes);

                StringBuilder builder = new StringBuilder(signBytes.length *
                        2);
                for (byte signByte : signBytes) {
                    // Each digest byte becomes two hex digits from HEX_CHARS, so the 64-byte
                    // digest yields 128 characters.
                    builder.append(HEX_CHARS[(signByte >> 4) & 0x0f])
                            .append
                                    (HEX_CHARS[signByte & 0x0f]);
                }

                plainText = builder.toString();
            }
        }

        return plainText;
    }
}
