package com.mitator.call.media;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The key a user joins a channel with: app id, channel and uid signed with the app certificate
 * (HMAC-SHA256, Base64). Without a certificate there is no key (null): the engine then joins by app
 * id alone.
 */
public class ChannelKeyUtil {

    public static String getChannerKey(String channel, int uid, String appId, String certificate) {
        if (certificate == null || certificate.isEmpty()) {
            return null;
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(certificate.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] sign = mac.doFinal((appId + channel + (uid & 0xffffffffL)).getBytes(StandardCharsets.UTF_8));
            return appId + Base64.encodeToString(sign, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
