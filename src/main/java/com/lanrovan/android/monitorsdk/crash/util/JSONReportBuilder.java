package com.lanrovan.android.monitorsdk.crash.util;

import com.lanrovan.android.monitorsdk.data.ReportField;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Turns report data into the uploaded JSON: one key per field, its name; values that read as a
 * number or a boolean are sent as such, everything else as text.
 */
public final class JSONReportBuilder {
    private JSONReportBuilder() {
    }

    public static JSONObject buildJSONReport(Map<ReportField, String> data) throws JSONReportException {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<ReportField, String> entry : data.entrySet()) {
                json.put(entry.getKey().name(), guessType(entry.getValue()));
            }
        } catch (JSONException e) {
            throw new JSONReportException("could not build the report JSON", e);
        }
        return json;
    }

    private static Object guessType(String value) {
        if (value == null) {
            return JSONObject.NULL;
        }
        if ("true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value)) {
            return Boolean.valueOf(value);
        }
        if (value.matches("-?\\d{1,18}")) {
            Long number = Long.valueOf(value);
            if (number.toString().equals(value)) {
                return number;
            }
        }
        if (value.matches("-?\\d+\\.\\d+")) {
            try {
                Double number = Double.valueOf(value);
                if (number.toString().equals(value) && !value.endsWith("0")) {
                    return number;
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return value;
    }

    public static class JSONReportException extends Exception {
        public JSONReportException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
