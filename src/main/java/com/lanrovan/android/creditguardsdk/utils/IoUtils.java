/*
 * Closes a Closeable and swallows any exception, so a null argument or a failing close is ignored.
 */
package com.lanrovan.android.creditguardsdk.utils;

import java.io.Closeable;

public final class IoUtils {
    private IoUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (Exception e) {
        }
    }
}
