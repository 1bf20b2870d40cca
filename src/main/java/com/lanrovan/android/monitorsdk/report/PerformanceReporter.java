/*
 * Adds a fixed block of device, app and user fields, computed once per instance, to each
 * performance record. The record is then turned into JSON and handed to MLogStoreMgr's buffered
 * SQLite store, not written to a file or sent directly. Both predicates return true, so
 * Reporter.report always calls the empty saveDataToFile and then sendData.
 */
package com.lanrovan.android.monitorsdk.report;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.lanrovan.android.monitorsdk.config.Config;
import com.lanrovan.android.monitorsdk.crash.util.JSONReportBuilder;
import com.lanrovan.android.monitorsdk.data.ReportData;
import com.lanrovan.android.monitorsdk.data.ReportField;
import com.lanrovan.android.monitorsdk.model.MLog;
import com.lanrovan.android.monitorsdk.store.MLogStoreMgr;
import com.lanrovan.android.monitorsdk.utils.MonitorUtils;

import java.util.Map;
import java.util.UUID;

import unnamed.AppContext;
import unnamed.ParseUtils;

/**
 * 性能数据上报
 */

public class PerformanceReporter extends Reporter<ReportData> {
    private Context mContext;
    private ReportData mData;

    public PerformanceReporter(Context context, Config config) {
        super(config);
        mContext = context;
        buildBaseData();
    }

    /**
     * All values are computed once at construction, including a random UUID, so every record from
     * one instance carries the same UUID. The user object from AppContext must be a ParseUtils, or
     * the cast throws and construction fails.
     */
    private void buildBaseData() {
        mData = new ReportData();
        mData.put(ReportField.BRAND, Build.BRAND);
        mData.put(ReportField.DEVICE_ID, MonitorUtils.collect(mContext, ReportField.DEVICE_ID));
        mData.put(ReportField.PHONE_MODEL, MonitorUtils.collect(mContext, ReportField.PHONE_MODEL));
        mData.put(ReportField.APP_VERSION_NAME, MonitorUtils.collect(mContext, ReportField.APP_VERSION_NAME));
        mData.put(ReportField.PACKAGE_NAME, MonitorUtils.collect(mContext, ReportField.PACKAGE_NAME));
        mData.put(ReportField.PLATFORM, String.valueOf(AppContext.getInstance().getPlatform()));
        mData.put(ReportField.UUID, UUID.randomUUID().toString());

        mData.put(ReportField.UID, String.valueOf(((ParseUtils) AppContext.getInstance().getUser()).getTimestamp()));
        mData.put(ReportField.APP_MODE, "Release");
        mData.put(ReportField.SYSTEM_MODEL, "android");
    }

    @Override
    public void updateCustomData(Map<String, String> customData) {
    }

    @Override
    public void buildReportData(ReportData originalData) {
        if (originalData == null) {
            return;
        }
        // The base fields overwrite any same-named fields already in originalData.
        originalData.putAll(mData);
    }

    @Override
    public void saveDataToFile(ReportData originalData) {
    }

    @Override
    public void sendData(ReportData originalData) {
        if (originalData == null) {
            return;
        }
        try {
            // The JSON becomes the MLog content, and the current time in milliseconds becomes its
            // time. MLogSqliteStore orders rows by that time and MLogStoreMgr deletes rows whose
            // time is more than 3 days old.
            String json = originalData.toJSON().toString();
            if (!TextUtils.isEmpty(json)) {
                MLog log = new MLog(json);
                log.setTime(String.valueOf(System.currentTimeMillis()));
                MLogStoreMgr.getInstance(mContext).add(log);
            }
        } catch (JSONReportBuilder.JSONReportException e) {
        }
    }

    @Override
    public boolean shouldSaveFile(ReportData originalData) {
        return true;
    }

    @Override
    public boolean shouldSendData(ReportData originalData) {
        return true;
    }
}
