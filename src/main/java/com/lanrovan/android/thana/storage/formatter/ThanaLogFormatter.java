/*
 * Lazily created singleton that turns a ThanaLog into one JSON string through the shared JSON
 * provider.
 */
package com.lanrovan.android.thana.storage.formatter;

import com.lanrovan.android.thana.data.ThanaLog;
import com.lanrovan.android.thana.util.ThanaJsonProvider;

/**
 * ThanaLog文件存日志行格式器
 */
public class ThanaLogFormatter implements Formatter<String, ThanaLog> {

    /**
     * volatile lets the double-checked init in getInstance publish a fully built instance to other
     * threads.
     */
    private volatile static ThanaLogFormatter instance;

    public static ThanaLogFormatter getInstance() {
        if (instance == null) {
            synchronized (ThanaLogFormatter.class) {
                if (instance == null) {
                    instance = new ThanaLogFormatter();
                }
            }
        }
        return instance;
    }

    public String format(ThanaLog log) {
        return ThanaJsonProvider.getInstance().toJson(log);
    }
}
