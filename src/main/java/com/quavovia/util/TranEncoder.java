package com.quavovia.util;

/**
 * Transfer cipher of the old protocol: bytes are XORed in place with the key ("spice"), repeated
 * over the range, so the same call enciphers and deciphers.
 */
public class TranEncoder {

    private static final byte[] DEFAULT_SPICE = "quavovia-transfer-default-spice-0123456789abcdef".getBytes();

    /** A copy of the default key; the user's key is ciphered with it. */
    public static byte[] getDefaultSpice() {
        return DEFAULT_SPICE.clone();
    }

    /** XORs data[offset, offset+len) with key and returns data. */
    public static byte[] cypher(byte[] data, int offset, int len, byte[] key) {
        if (data == null || key == null || key.length == 0) {
            return data;
        }
        int end = Math.min(data.length, offset + len);
        for (int i = offset; i < end; i++) {
            data[i] ^= key[(i - offset) % key.length];
        }
        return data;
    }
}
