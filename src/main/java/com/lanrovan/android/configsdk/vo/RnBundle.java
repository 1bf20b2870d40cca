/*
 * Exposes only getters, so its fields keep null or false unless they are set from outside its
 * methods.
 */
package com.lanrovan.android.configsdk.vo;

import java.util.List;

public class RnBundle {
    /**
     * rn基础包上线信息。
     */
    private String rnVersion;
    private SingleBundleBean singleBundle;
    private List<SplitBundleBean> splitBundle;
    private boolean builtLocally;

    public String getRnVersion() {
        return rnVersion;
    }

    public SingleBundleBean getSingleBundle() {
        return singleBundle;
    }

    public List<SplitBundleBean> getSplitBundle() {
        // Returns the stored list itself, so a caller's changes show in the bundle.
        return splitBundle;
    }

    public boolean isBuiltLocally() {
        return builtLocally;
    }
}
