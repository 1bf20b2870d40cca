// Stand-in for the Alibaba HTTPDNS SDK (not served by any registry): the members the app calls.
package com.alibaba.sdk.android.httpdns;

public interface ILogger {
    void log(String message);
}
