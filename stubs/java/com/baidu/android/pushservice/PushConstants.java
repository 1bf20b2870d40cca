package com.baidu.android.pushservice;

/** Stand-in for the push vendor's constants (the SDK is not served): the login types startWork takes. */
public final class PushConstants {
    public static final int LOGIN_TYPE_API_KEY = 0;

    private PushConstants() {
    }
}
