package com.lanvilio.chinapay.other;

/** The refusal of the last payment answer: its code and message. */
public class PayConfig {
    public static String code;
    public static String message;
}
