/*
 * For each subscriber, RSA-encrypts the captured plain text with a public key embedded as Base64
 * X.509 data. It emits the Base64 ciphertext once and completes. Any failure in key parsing,
 * cipher setup or encryption, including a null plain text, becomes one error with a fixed message
 * and no completion.
 */
package com.lanrovan.sdk.bindacc.loader;

import com.lanrovan.lib.common.assist.Base64;
import com.lanrovan.lib.extension.remote.SimpleThrowable;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import rx.Observable;
import rx.Subscriber;

final class RsaEncryptOnSubscribe implements Observable.OnSubscribe<String> {

    final String plainText;

    RsaEncryptOnSubscribe(String plainText) {
        this.plainText = plainText;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        try {
            byte[] publicKey = Base64.decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCq7lvgqU7TBE6Xrok2VvxkZ0P+\r" +
                    "f7WnGaQSH2CKKUz4T7yl0o2XXqbWvYovzJ6K+RQOkfLkhLOnEB8kVDPpoL7I7P66\r"
                    + "+9nj0PKvhVyoM3JFW/5ot0RS/4mIRmZiuPYufwNNJa6THQT/+wZzF7Ax2KtrHFb4\r"
                    + "eXLQvTvI5VI+p1FIywIDAQAB", 0);

            RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(publicKey));
            // PKCS#1 v1.5 padding limits the input to the key's modulus length in bytes minus 11;
            // longer text throws and ends as the fixed error.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // getBytes uses the platform default charset, so non-ASCII text encrypts differently
            // across devices.
            byte[] bPass = plainText.getBytes();
            byte[] bData = cipher.doFinal(bPass);
            String data = new String(Base64.encode(bData, 0));
            subscriber.onNext(data);
        } catch (Throwable ex) {
            subscriber.onError(new SimpleThrowable("操作失败，加载安全模块失败！"));
            return;
        }
        subscriber.onCompleted();
    }
}
