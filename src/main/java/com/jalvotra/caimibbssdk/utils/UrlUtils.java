package com.jalvotra.caimibbssdk.utils;

import java.net.MalformedURLException;
import java.net.URL;

public class UrlUtils {
    public static String resolveUrl(String src, String baseUrl) {
        try {
            new URL(src);
        } catch (MalformedURLException e) {
            // Matching is on the exception text, so only these two messages cause the prefix.
            if (e.toString().contains("Protocol not found") || e.toString().contains("no protocol")) {
                src = baseUrl + src;
            }
        }
        return src;
    }
}
