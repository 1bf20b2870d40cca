/*
 * Holds one report as string values keyed by ReportField, kept in enum declaration order, and
 * turns itself into JSON through JSONReportBuilder.
 */
package com.lanrovan.android.monitorsdk.data;

import com.lanrovan.android.monitorsdk.crash.util.JSONReportBuilder;

import java.util.EnumMap;

import org.json.JSONObject;

/**
 * 数据域容器
 *
 */
public class ReportData extends EnumMap<ReportField, String> {

    private static final long serialVersionUID = 4112578634029874840L;

    public ReportData() {
        // EnumMap needs the key class so it can size and type-check its storage.
        super(ReportField.class);
    }

    public String getProperty(ReportField key) {
        return super.get(key);
    }

    public JSONObject toJSON() throws JSONReportBuilder.JSONReportException {
        return JSONReportBuilder.buildJSONReport(this);
    }


}
