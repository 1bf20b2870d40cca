package com.alibaba.sdk.android.logger.dispatch;

import android.util.Log;

import com.alibaba.sdk.android.logger.ILogger;
import com.alibaba.sdk.android.logger.LogLevel;

/** The default logger: writes each line to the Android log at its level. */
public class ExceptionReporter implements ILogger {
    @Override
    public void print(LogLevel logLevel, String tag, String msg) {
        switch (logLevel) {
            case ERROR:
                Log.e(tag, msg);
                break;
            case WARN:
                Log.w(tag, msg);
                break;
            case INFO:
                Log.i(tag, msg);
                break;
            default:
                Log.d(tag, msg);
        }
    }
}
