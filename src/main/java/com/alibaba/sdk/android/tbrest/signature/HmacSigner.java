/*
 * Computes hex HMAC-SHA1 signatures of request content. The key is either the caller's secret or a
 * built-in key that is produced once through RC4.rc4 and cached. sign returns null when appKey,
 * secret or content is null, and an empty string when computing the HMAC throws. appKey is only
 * checked for null and never enters the signature.
 */
package com.alibaba.sdk.android.tbrest.signature;

import com.alibaba.sdk.android.tbrest.utils.LogUtil;
import com.alibaba.sdk.android.tbrest.utils.MD5Utils;
import com.alibaba.sdk.android.tbrest.utils.RC4;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * hmac加密
 */
public class HmacSigner {

    private String appKey;
    private String secret;
    private boolean useProvidedKey = false;

    /**
     * Filled on first use by getDefaultKey and reused afterwards.
     */
    private byte[] defaultKey = null;

    public HmacSigner(String appKey, String secret, boolean useProvidedKey) {
        this.appKey = appKey;
        this.secret = secret;
        this.useProvidedKey = useProvidedKey;
    }

    /**
     * Runs RC4.rc4 only on the first call, and later calls return the same cached array.
     */
    private byte[] getDefaultKey() {
        if (defaultKey == null) {
            // RC4-encoded default key (placeholder)
            byte[] default_key = new byte[32];
            defaultKey = RC4.rc4(default_key);
        }
        return defaultKey;
    }

    public String sign(String content) {
        // The secret must be non-null even when the built-in key will be used.
        if (null == appKey || null == secret) {
            LogUtil.e("There is no appkey,please check it!");
            return null;
        }

        String ret = null;
        if (content == null) {
            return null;
        }
        try {
            // Only with useProvidedKey does the secret become the HMAC key.
            if (useProvidedKey) {
                // getBytes uses the platform default charset, so non-ASCII content or secrets are
                // signed as encoded in that charset.
                ret = HmacSigner.hmacSha1Hex(secret.getBytes(), content.getBytes());
            } else {
                ret = HmacSigner.hmacSha1Hex(getDefaultKey(), content.getBytes());
            }
        } catch (Exception e) {
            // An empty string separates a signing failure from the null returned for missing
            // input.
            ret = "";
        }
        return ret;
    }

    /**
     * hmacSha1加密
     */
    public static String hmacSha1Hex(byte[] key, byte[] content) throws Exception {
        //构造Mac对象，实现hmacSha1算法
        Mac mac = Mac.getInstance("HmacSHA1");
        // SecretKeySpec takes its algorithm name from the Mac, so the key matches HmacSHA1.
        SecretKeySpec secre = new SecretKeySpec(key, mac.getAlgorithm());
        mac.init(secre);
        // A new Mac is made on every call, so no MAC state is kept between signatures.
        byte[] bytes = mac.doFinal(content);
        return MD5Utils.toHexString(bytes);
    }
}
