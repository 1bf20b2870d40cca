/*
 * Empty interface that declares no constants and no methods.
 */
package com.lanrovan.android.creditguardsdk.ui.vo;

public interface DetailStatus {
}
