/*
 * Sends each log call to one delegate logger and then to every added logger, checking the level
 * separately for each. A logger that implements ILoggerWithControl decides for itself through
 * isEnabled and isPrint. Any other logger falls back to the shared LogFilter. Exceptions from
 * checks and prints are caught and ignored, so one failing logger does not stop the rest. The
 * delegate starts as a static ExceptionReporter, and setDelegate(null) restores it.
 */
package com.alibaba.sdk.android.logger.dispatch;

import com.alibaba.sdk.android.logger.ILogger;
import com.alibaba.sdk.android.logger.ILoggerWithControl;
import com.alibaba.sdk.android.logger.LogLevel;

import java.util.ArrayList;

public class CompositeLogger implements ILogger {

    /**
     * One instance shared by every CompositeLogger, used whenever no delegate is set.
     */
    private static final ILogger defaultLogger = new ExceptionReporter();
    private ILogger delegate = defaultLogger;
    private ArrayList<ILogger> loggers = new ArrayList<>();
    private LogFilter config;

    public CompositeLogger(LogFilter config) {
        this.config = config;
    }

    /**
     * A controlled logger passes only if both isEnabled and isPrint(level) return true, and a
     * throw from either counts as false. Loggers without control, including null, go by
     * config.isLoggable(level).
     */
    private boolean shouldLog(ILogger logger, LogLevel logLevel) {
        if (null != logger && logger instanceof ILoggerWithControl) {
            //判断是否打印
            boolean enable = false;
            try {
                enable = ((ILoggerWithControl) logger).isEnabled();
            } catch (Throwable ignore) {
            }
            if (enable) {
                try {
                    if (((ILoggerWithControl) logger).isPrint(logLevel)) {
                        return true;
                    }
                } catch (Throwable t) {
                }
            }
        } else if (config.isLoggable(logLevel)) {
            return true;
        }
        return false;
    }

    /**
     * Null is ignored but duplicates are not, so a logger added twice prints each message twice.
     */
    public void addLogger(ILogger logger) {
        if (null != logger) {

            loggers.add(logger);

        }
    }

    /**
     * ArrayList.remove drops only the first matching entry, so a logger added twice needs two
     * removals.
     */
    public void removeLogger(ILogger logger) {

        if (null != logger) {

            loggers.remove(logger);

        }
    }

    /**
     * The delegate prints first, then the added loggers in insertion order.
     */
    @Override
    public void print(LogLevel logLevel, String tag, String msg) {
        if (shouldLog(delegate, logLevel)) {
            try {
                delegate.print(logLevel, tag, msg);
            } catch (Throwable t) {
            }
        }
        // The outer catch ends the loop silently if iterating the list itself throws.
        try {
            for (ILogger append : loggers) {
                if (shouldLog(append, logLevel)) {
                    try {
                        append.print(logLevel, tag, msg);
                    } catch (Throwable t) {
                    }
                }
            }

        } catch (Throwable t) {
        }
    }

    public void setDelegate(ILogger delegate) {
        if (delegate == null) {
            this.delegate = defaultLogger;
        } else {
            this.delegate = delegate;

        }
    }

    /**
     * Returns true as soon as the delegate or any added logger would print at this level, using
     * the same checks as print.
     */
    public boolean isPrintable(LogLevel level) {

        if (shouldLog(delegate, level)) {
            return true;
        }

        try {
            for (ILogger append : loggers) {
                if (shouldLog(append, level)) {
                    return true;
                }
            }

        } catch (Throwable t) {
        }

        return false;

    }
}
