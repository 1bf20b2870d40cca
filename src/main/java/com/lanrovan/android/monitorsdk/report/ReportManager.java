/*
 * Routes each report to one cached Reporter per MonitorField and creates that reporter on first
 * use from the config and context given to init. init must run before the first report, because
 * the reporter constructors use mContext and mMonitorConfig. Lookup and creation happen inside the
 * synchronized report method, and the reporter's own work then runs in an AsyncTask.
 */
package com.lanrovan.android.monitorsdk.report;

import android.content.Context;
import android.os.AsyncTask;

import com.lanrovan.android.monitorsdk.MonitorSDK;
import com.lanrovan.android.monitorsdk.config.MonitorConfig;
import com.lanrovan.android.monitorsdk.data.MonitorField;
import com.lanrovan.android.monitorsdk.data.ReportData;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报
 */
public class ReportManager {
    private static ReportManager sReportManager;

    private Context mContext;
    /**
     * Holds one reporter per field, kept for the life of the singleton, so state such as custom
     * data persists across reports.
     */
    private Map<MonitorField, Reporter> mReports;
    private MonitorConfig mMonitorConfig;

    private ReportManager() {
        mReports = new HashMap<>();
    }

    public static ReportManager getInstance() {
        if (sReportManager == null) {
            synchronized (ReportManager.class) {
                if (sReportManager == null) {
                    sReportManager = new ReportManager();
                }
            }
        }
        return sReportManager;
    }

    public void init(MonitorConfig config, Context applicationContext) {
        mMonitorConfig = config;
        mContext = applicationContext;
    }

    /**
     * Returns silently when the SDK is closed or either argument is null, and swallows any
     * Throwable raised during lookup or creation, such as one caused by calling report before
     * init.
     */
    public synchronized void report(MonitorField field, ReportData data, Map<String, String> customInfo) {
        try {
            if (!MonitorSDK.sIsOpen) {
                return;
            }
            if (field == null || data == null) {
                return;
            }
            Reporter report = null;
            if (mReports.get(field) != null) {
                report = mReports.get(field);
                // A cached reporter gets new custom data through updateCustomData. A new one gets
                // it through its constructor instead.
                if (customInfo != null) {
                    report.updateCustomData(customInfo);
                }
            } else if (field == MonitorField.MONITOR_ANR || field == MonitorField.MONITOR_CUSTOM_ERROR) {
                // These two fields get separate ExceptionReporter instances built from the same
                // ANR config. Both write into the same "anr-monitor" folder, so either one's
                // sendData can upload files saved by the other.
                report = new ExceptionReporter(mContext, mMonitorConfig.getAnrConfig(), customInfo);
                mReports.put(field, report);
            } else if (field == MonitorField.MONITOR_NETWORK) {
                report = new NetExceptionReporter(mContext, mMonitorConfig.getNetMonitorConfig(), customInfo);
                mReports.put(field, report);
            } else if (field == MonitorField.MONITOR_PERFORMANCE) {
                report = new PerformanceReporter(mContext, mMonitorConfig.getNetMonitorConfig());
                mReports.put(field, report);
            }
            final Reporter finalReporter = report;
            // execute uses AsyncTask's default serial executor, so reports run one at a time in
            // submission order, off the calling thread.
            new AsyncTask<ReportData, Void, Void>() {
                @Override
                public Void doInBackground(ReportData... params) {
                    finalReporter.report(params[0]);
                    return null;
                }
            }.execute(data);
        } catch (Throwable throwable) {
            // Ignore
        }
    }

}
