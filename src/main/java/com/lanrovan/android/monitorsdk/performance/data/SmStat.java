package com.lanrovan.android.monitorsdk.performance.data;

/** One smoothness sample: the page and its frames per second. */
public class SmStat {
    public String viewName;
    public float sm;
}
