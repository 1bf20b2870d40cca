// Stand-in for the Alibaba logger library (not served by any registry): the members the app calls.
package com.alibaba.sdk.android.logger;

public interface ILoggerWithControl extends ILogger {
    boolean isEnabled();

    boolean isPrint(LogLevel logLevel);
}
