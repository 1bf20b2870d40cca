package com.lanrovan.android.monitorsdk.config;

import com.lanrovan.android.monitorsdk.data.ReportField;

/**
 * What a reporter collects and where it sends it: the device fields put into every report, and
 * the URI reports are posted to.
 */
public class Config {
    private final ReportField[] reportFields;
    private final String fromUri;

    public Config(ReportField[] reportFields, String fromUri) {
        this.reportFields = reportFields;
        this.fromUri = fromUri;
    }

    public ReportField[] getReportFields() {
        return reportFields;
    }

    public String getFromUri() {
        return fromUri;
    }
}
