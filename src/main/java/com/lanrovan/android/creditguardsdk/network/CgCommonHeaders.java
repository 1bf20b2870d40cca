package com.lanrovan.android.creditguardsdk.network;

/**
 * Http Headers
 */
public interface CgCommonHeaders {
}
