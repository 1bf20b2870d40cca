package com.lanrovan.android.monitorsdk.crash.collector;

import com.lanrovan.android.monitorsdk.data.ReportData;

/**
 * A report read back from its file (see CrashReportPersister).
 */
public class CrashReportData extends ReportData {
    private static final long serialVersionUID = 1L;
}
