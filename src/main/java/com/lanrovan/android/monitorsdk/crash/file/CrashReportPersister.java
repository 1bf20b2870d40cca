package com.lanrovan.android.monitorsdk.crash.file;

import com.lanrovan.android.monitorsdk.crash.collector.CrashReportData;
import com.lanrovan.android.monitorsdk.crash.util.JSONReportBuilder;
import com.lanrovan.android.monitorsdk.data.ReportData;
import com.lanrovan.android.monitorsdk.data.ReportField;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Iterator;

/**
 * Stores a report as its JSON in a file and reads it back; keys that name no report field are
 * skipped.
 */
public class CrashReportPersister {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public void store(ReportData data, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(JSONReportBuilder.buildJSONReport(data).toString().getBytes(UTF8));
        } catch (JSONReportBuilder.JSONReportException e) {
            throw new IOException(e);
        }
    }

    public CrashReportData load(File file) throws IOException {
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            for (int n; read < bytes.length && (n = in.read(bytes, read, bytes.length - read)) > 0; ) {
                read += n;
            }
        }
        CrashReportData data = new CrashReportData();
        try {
            JSONObject json = new JSONObject(new String(bytes, UTF8));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                for (ReportField field : ReportField.values()) {
                    if (field.name().equals(key)) {
                        data.put(field, json.isNull(key) ? null : json.get(key).toString());
                    }
                }
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        return data;
    }
}
