// Stand-in for the Alibaba logger library (not served by any registry): the members the app calls.
package com.alibaba.sdk.android.logger;

public enum LogLevel {
    DEBUG, INFO, WARN, ERROR
}
