/*
 * Fixes the order of a report: enrich the data, save it if allowed, then send it if allowed.
 * Subclasses supply each step. Both checks run after buildReportData, so they see the enriched
 * data, and saving comes first, so a sender that reads from storage sees the new record.
 */
package com.lanrovan.android.monitorsdk.report;

import com.lanrovan.android.monitorsdk.config.Config;

import java.util.Map;

/**
 * 数据上报基础类
 */
public abstract class Reporter<T> {
    protected Config mConfig;

    public Reporter(Config config) {
        mConfig = config;
    }

    public void report(T originalData) {
        if (originalData == null) {
            return;
        }

        buildReportData(originalData);

        if (shouldSaveFile(originalData)) {
            saveDataToFile(originalData);
        }

        if (shouldSendData(originalData)) {
            sendData(originalData);
        }
    }

    public abstract void buildReportData(T originalData);

    /**
     * report does not call this; ReportManager calls it when it reuses a cached reporter.
     */
    public abstract void updateCustomData(Map<String, String> customData);

    public abstract void saveDataToFile(T originalData);

    public abstract void sendData(T originalData);

    public abstract boolean shouldSaveFile(T originalData);

    public abstract boolean shouldSendData(T originalData);
}
