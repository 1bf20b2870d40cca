package com.lanvilio.chinapay.other;

import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/** RSA (PKCS#1) encryption with the payment server's public key (X.509 encoded). */
public class CipherUtil {
    public static byte[] crypt(byte[] data, byte[] publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(publicKey)));
        return cipher.doFinal(data);
    }
}
