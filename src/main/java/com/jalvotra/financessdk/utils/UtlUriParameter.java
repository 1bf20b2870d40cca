package com.jalvotra.financessdk.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.List;
import java.util.Set;

/**
 * Builds request and page URLs: drops query keys, adds parameters, appends a raw query string.
 */
public class UtlUriParameter {

    /** One query parameter; the value is used as given (callers encode it). */
    public static class NameValuePair {
        private final String name;
        private final String value;

        public NameValuePair(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * @param url        the URL to start from
     * @param removeKeys query keys to drop from url, may be null
     * @param params     parameters to add, may be null
     * @param fragment   fragment to set, may be null (keeps url's own)
     * @param query      a raw "a=1&b=2" string to append, may be null
     */
    public static String buildUriWithParams(String url, List<String> removeKeys, List<NameValuePair> params,
                                            String fragment, String query) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon().clearQuery();
        StringBuilder sb = new StringBuilder();
        Set<String> names = uri.getQueryParameterNames();
        String rawQuery = uri.getEncodedQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int i = pair.indexOf('=');
                String key = Uri.decode(i < 0 ? pair : pair.substring(0, i));
                if (removeKeys != null && removeKeys.contains(key) && names.contains(key)) {
                    continue;
                }
                append(sb, pair);
            }
        }
        if (params != null) {
            for (NameValuePair p : params) {
                append(sb, p.getName() + "=" + (p.getValue() == null ? "" : p.getValue()));
            }
        }
        if (!TextUtils.isEmpty(query)) {
            append(sb, query.startsWith("&") ? query.substring(1) : query);
        }
        builder.encodedQuery(sb.length() == 0 ? null : sb.toString());
        if (fragment != null) {
            builder.fragment(fragment);
        }
        return builder.build().toString();
    }

    private static void append(StringBuilder sb, String pair) {
        if (sb.length() > 0) {
            sb.append('&');
        }
        sb.append(pair);
    }
}
