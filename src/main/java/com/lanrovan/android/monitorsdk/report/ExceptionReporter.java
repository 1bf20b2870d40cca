/*
 * Collects a fixed set of device and app fields once at construction, merges them with fresh
 * memory and crash-date values into each report, and writes each report to its own file in a
 * private app directory named by mFolderName. Reporter.report drives the steps: buildReportData
 * enriches the data, shouldSaveFile allows saving only while fewer than 20 files exist,
 * saveDataToFile persists it, and shouldSendData gates sending on network availability. sendData
 * does not use its argument; it uploads up to 3 stored files (10 on WIFI) as JSON request bodies
 * and deletes each file after the attempt, so the report just saved can go out in the same call.
 */
package com.lanrovan.android.monitorsdk.report;

import android.content.Context;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.lanrovan.android.monitorsdk.config.Config;
import com.lanrovan.android.monitorsdk.crash.ACRA;
import com.lanrovan.android.monitorsdk.crash.collector.CrashReportData;
import com.lanrovan.android.monitorsdk.crash.file.CrashReportPersister;
import com.lanrovan.android.monitorsdk.crash.file.LastModifiedComparator;
import com.lanrovan.android.monitorsdk.crash.util.JSONReportBuilder;
import com.lanrovan.android.monitorsdk.data.ReportData;
import com.lanrovan.android.monitorsdk.data.ReportField;
import com.lanrovan.android.monitorsdk.utils.MonitorUtils;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.toolbox.InternalRequest;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

import unnamed.StringUtils;

/**
 * 异常数据上报
 */

public class ExceptionReporter extends Reporter<ReportData> {
    /**
     * getFolder reads mFolderName on every call, so the folder and the suffix are set in the
     * constructor before any file is written or listed.
     */
    private static final String ANR_FOLDER_NAME = "anr-monitor";
    protected Context mContext;
    /**
     * Snapshot of fields gathered once and copied into every report by buildReportData;
     * updateCustomData is the only later writer.
     */
    protected ReportData mData = new ReportData();
    protected String mFolderName;
    protected String mFileSuffix;

    /**
     * For each configured field, CUSTOM_DATA is built from customData and any other field is
     * collected from the context and kept only when non-empty, so a field with no value is absent
     * from the snapshot instead of being stored as an empty string.
     */
    public ExceptionReporter(Context context, Config config, Map<String, String> customData) {
        super(config);
        mContext = context;
        mFolderName = ANR_FOLDER_NAME;
        mFileSuffix = ".anr";
        ReportField[] customInfo = config.getReportFields();
        if (customInfo != null && customInfo.length > 0) {
            for (ReportField item : customInfo) {
                if (item == ReportField.CUSTOM_DATA) {
                    mData.put(item, MonitorUtils.createCustomInfoString(customData));
                } else {
                    String value = MonitorUtils.collect(context, item);
                    if (!TextUtils.isEmpty(value)) {
                        mData.put(item, value);
                    }
                }
            }
        }

        StringUtils.init();
        // These two puts come after the loop, so they replace any configured APP_MODE or
        // SYSTEM_MODEL value.
        mData.put(ReportField.APP_MODE, "Release");
        mData.put(ReportField.SYSTEM_MODEL, "android");
    }

    private void deleteFile(File reportFile) {
        if (!reportFile.delete()) {
            ACRA.log.w(ACRA.LOG_TAG, "Could not delete error report : " + reportFile);
        }
    }

    /**
     * The body is set only when JSON conversion succeeds. Adding to the request queue returns at
     * once, so the caller deletes the file without waiting for the server's response.
     */
    private void sendReport(CrashReportData data) {
        InternalRequest internalRequest = new InternalRequest(1, mConfig.getFromUri(), null);
        try {
            internalRequest.setBodyContentType("application/json");
            internalRequest.setBody(data.toJSON().toString().getBytes());
        } catch (JSONReportBuilder.JSONReportException e) {
        }
        VolleyTools.getDefaultRequestQueue().add(internalRequest);
    }

    @Override
    public void updateCustomData(Map<String, String> customData) {
        // Replaces CUSTOM_DATA in the shared snapshot, so every later report carries the new value
        // and earlier saved files keep the old one.
        mData.put(ReportField.CUSTOM_DATA, MonitorUtils.createCustomInfoString(customData));
    }

    @Override
    public void buildReportData(ReportData originalData) {
        if (originalData == null || mData == null) {
            return;
        }
        // The snapshot is copied first and the three fields below are collected afresh for each
        // report, so they override any cached values for the same fields.
        originalData.putAll(mData);
        originalData.put(ReportField.AVAILABLE_MEM_SIZE, MonitorUtils.collect(mContext, ReportField.AVAILABLE_MEM_SIZE));
        originalData.put(ReportField.USER_CRASH_DATE, MonitorUtils.collect(mContext, ReportField.USER_CRASH_DATE));
        originalData.put(ReportField.TOTAL_MEM_SIZE, MonitorUtils.collect(mContext, ReportField.TOTAL_MEM_SIZE));
    }

    public File getFolder() {
        // Context.getDir creates the directory if it does not exist, so callers can list or write
        // into it without checking first.
        return mContext.getDir(mFolderName, Context.MODE_PRIVATE);
    }

    public File[] getFolderReports() {
        File[] reportFiles = getFolder().listFiles();
        // listFiles returns null on an I/O error; an empty array lets callers loop and read length
        // without a null check.
        if (reportFiles == null) {
            return new File[0];
        }
        // Files are ordered by LastModifiedComparator, and sendData takes them in that order up to
        // its per-call cap.
        Arrays.sort(reportFiles, new LastModifiedComparator());
        return reportFiles;
    }

    @Override
    public void saveDataToFile(ReportData originalData) {
        // The file name is the crash date value plus the suffix, so a date of 12345 becomes
        // "12345.anr" in the folder; two reports with the same date value share one file name.
        Object date = originalData.getProperty(ReportField.USER_CRASH_DATE);
        if (date == null) {
            // With no crash date, the current time in milliseconds is used instead.
            date = new Date().getTime();
        }

        String name = date + mFileSuffix;
        File reportFile = new File(getFolder(), name);
        CrashReportPersister persister = new CrashReportPersister();
        try {
            persister.store(originalData, reportFile);
        } catch (IOException e) {
        }
    }

    @Override
    public void sendData(ReportData originalData) {
        File[] files = getFolderReports();
        // Example: with 15 stored files on a mobile network, the first 3 in sort order are sent
        // and deleted and 12 remain for later calls.
        int maxSendReportsOneTime = 3;
        NetworkInfo networkInfo = MonitorUtils.getNetworkInfo(mContext);
        if (networkInfo != null && "WIFI".equals(networkInfo.getTypeName())) {
            // WIFI环境下maxSendReportsOneTime为10，其他为3
            maxSendReportsOneTime = 10;
        }
        int sendReportCounter = 0;
        for (File file : files) {
            if (sendReportCounter >= maxSendReportsOneTime) {
                break;
            }
            try {
                // The file is deleted whether it loads and queues or fails to load, so an
                // unreadable file is not retried. The counter also advances on failure, so
                // failures count toward the cap.
                CrashReportData report = new CrashReportPersister().load(file);
                sendReport(report);
                deleteFile(file);
            } catch (RuntimeException | IOException e) {
                deleteFile(file);
            }
            sendReportCounter++;
        }
    }

    @Override
    public boolean shouldSaveFile(ReportData originalData) {
        File[] files = getFolderReports();
        // Example: with 19 files, a new report is saved and the count reaches 20; from then on
        // shouldSaveFile returns false until sendData removes some files.
        int sizeFileCount = 20;
        // 本地存储的Crash日志最多为20
        return files == null || files.length < sizeFileCount;
    }

    @Override
    public boolean shouldSendData(ReportData originalData) {
        // 无网络不发送
        return MonitorUtils.isNetworkAvailable(mContext) ? true : false;
    }
}
