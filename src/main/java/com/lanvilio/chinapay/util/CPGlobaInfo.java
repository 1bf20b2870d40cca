package com.lanvilio.chinapay.util;

/**
 * State of the payment in progress: the request type, the config and its public encrypt key (from
 * loadConfig), the header sent before the data, this payment's session key, the decrypted answer.
 */
public class CPGlobaInfo {
    public static int requestType = 0;
    public static String configInfo;
    public static String encryptKey;
    public static String headerInfo = "";
    public static String sessionKey;
    public static String responseData;
}
