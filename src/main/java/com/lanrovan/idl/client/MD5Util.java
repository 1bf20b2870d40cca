package com.lanrovan.idl.client;

import java.security.MessageDigest;

/**
 * The request sign: MD5 over the path and then the body, as lower-case hex.
 */
public class MD5Util {

    private MD5Util() {
    }

    /**
     * Returns null when MD5 is unavailable, which RpcCall treats as a failed request.
     */
    public static String checkSum(byte[] path, byte[] body) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(path);
            md.update(body);
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
