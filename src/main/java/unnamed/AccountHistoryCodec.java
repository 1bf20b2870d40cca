package unnamed;

import android.util.Base64;

/**
 * The login screen's stored account history: each account's bytes are split into nibbles, each
 * XORed into the low 4 bits of a key byte (the key repeats every 6 output bytes), then Base64.
 * The login screen writes the encoding itself; decode reverses it. The key of the original build
 * is not in the tree; this one is the app's own.
 */
public final class AccountHistoryCodec {
    public static final Byte[] keyBytes = {0x35, 0x4A, 0x21, 0x6C, 0x13, 0x5E};

    public static String decode(String encoded) {
        byte[] bts = Base64.decode(encoded, Base64.DEFAULT);
        byte[] bytes = new byte[bts.length >> 1];
        for (int i = 0; i < bytes.length; i++) {
            int hi = (bts[i << 1] ^ keyBytes[(i << 1) % 6]) & 0xF;
            int lo = (bts[1 | i << 1] ^ keyBytes[(1 | i << 1) % 6]) & 0xF;
            bytes[i] = (byte) (hi << 4 | lo);
        }
        return new String(bytes);
    }
}
