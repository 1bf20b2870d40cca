package com.lanrovan.android.configsdk.vo;

/**
 * One split-bundle entry of {@link RnBundle}; filled from the config JSON.
 */
public class SplitBundleBean {
}
