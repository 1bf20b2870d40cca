package com.lanvilio.chinapay.other;

/** A decrypted config: the plugin's config info and the payment server's public encrypt key. */
public class ParsedConfig {
    String configInfo;
    String encryptKey;

    public String getConfigInfo() {
        return configInfo;
    }

    public String getEncryptKey() {
        return encryptKey;
    }
}
