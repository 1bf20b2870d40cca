/*
 * Declares a utility class that holds only a private log tag constant.
 */
package com.lanrovan.android.thana.util;

public class BenchmarkUtils {
    private final static String TAG = "BenchmarkUtils";
}
