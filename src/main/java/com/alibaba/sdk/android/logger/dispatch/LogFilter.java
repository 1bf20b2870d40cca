package com.alibaba.sdk.android.logger.dispatch;

import com.alibaba.sdk.android.logger.LogLevel;

/** Decides which levels the loggers without their own control print. */
public interface LogFilter {
    boolean isLoggable(LogLevel logLevel);
}
