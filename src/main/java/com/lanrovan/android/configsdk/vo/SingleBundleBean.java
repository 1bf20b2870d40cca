package com.lanrovan.android.configsdk.vo;

/**
 * The single-bundle entry of {@link RnBundle}; filled from the config JSON.
 */
public class SingleBundleBean {
}
