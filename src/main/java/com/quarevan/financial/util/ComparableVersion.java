package com.quarevan.financial.util;

/**
 * A dotted version such as "5.4.1", compared part by part as numbers; a missing part counts as 0,
 * so "5.4" equals "5.4.0". A part that is not a number throws NumberFormatException.
 */
public class ComparableVersion {
    private final int[] parts;

    public ComparableVersion(String version) {
        String[] items = version.trim().split("\\.");
        parts = new int[items.length];
        for (int i = 0; i < items.length; i++) {
            parts[i] = Integer.parseInt(items[i].trim());
        }
    }

    /** Negative, zero or positive as this version is lower than, equal to or higher than other. */
    public int compareToVersion(ComparableVersion other) {
        int n = Math.max(parts.length, other.parts.length);
        for (int i = 0; i < n; i++) {
            int a = i < parts.length ? parts[i] : 0;
            int b = i < other.parts.length ? other.parts[i] : 0;
            if (a != b) {
                return a < b ? -1 : 1;
            }
        }
        return 0;
    }
}
