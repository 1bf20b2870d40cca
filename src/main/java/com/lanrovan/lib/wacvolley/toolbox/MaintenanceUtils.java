package com.lanrovan.lib.wacvolley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.ServerError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * A server under maintenance answers 503 with an X-Maintenance header; the body is the text to
 * show.
 */
public final class MaintenanceUtils {
    private MaintenanceUtils() {
    }

    public static boolean isMaintenance(ServerError error) {
        NetworkResponse response = error == null ? null : error.networkResponse;
        return response != null && response.statusCode == 503 && header(response.headers, "X-Maintenance") != null;
    }

    /** The body of the maintenance answer, or "" when there is none. */
    public static String getMaintenanceContent(ServerError error) {
        if (!isMaintenance(error) || error.networkResponse.data == null) {
            return "";
        }
        NetworkResponse response = error.networkResponse;
        try {
            return new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8")).trim();
        } catch (UnsupportedEncodingException e) {
            return new String(response.data).trim();
        }
    }

    private static String header(Map<String, String> headers, String name) {
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (name.equalsIgnoreCase(e.getKey())) {
                    return e.getValue();
                }
            }
        }
        return null;
    }
}
