/*
 * Builds a lazy Observable that RSA-encrypts the captured plain text with the public key from an
 * EncryptInfo. It emits the info's lowercased md5 directly followed by the Base64 ciphertext. Each
 * subscription repeats the work. A null info, or any failure while encrypting, ends in one error
 * carrying the same fixed message, with no completion.
 */
package com.lanrovan.sdk.bindacc.loader;

import com.lanrovan.lib.extension.remote.SimpleThrowable;
import com.lanrovan.lib.extension.util.Base64;

import javax.crypto.Cipher;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

final class EncryptFunc implements Func1<BAAEncryptDataLoader.EncryptInfo, Observable<String>> {
    final String plainText;

    EncryptFunc(String plainText) {
        this.plainText = plainText;
    }

    @Override
    public Observable<String> call(final BAAEncryptDataLoader.EncryptInfo info) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                if (info == null) {
                    subscriber.onError(new SimpleThrowable("操作失败，加载安全模块失败！"));
                    return;
                } else {
                    try {
                        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                        cipher.init(Cipher.ENCRYPT_MODE, info.publicKey);
                        // getBytes uses the platform default charset, so the bytes fed to the
                        // cipher depend on the device's encoding.
                        byte[] realPassword = cipher.doFinal(plainText.getBytes());
                        String encryptedPwd = Base64.encodeToString(realPassword);
                        // A null md5 throws inside the try, so it also ends as the fixed error
                        // instead of escaping.
                        subscriber.onNext(info.md5.toLowerCase() + encryptedPwd);
                    } catch (Throwable ex) {
                        subscriber.onError(new SimpleThrowable("操作失败，加载安全模块失败！"));
                        return;
                    }
                }
                subscriber.onCompleted();
            }
        });
    }
}
