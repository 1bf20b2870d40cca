package com.lanrovan.android.configsdk.vo;

import java.util.List;

/**
 * The merged config request: wax modules, the other modules, and the base params.
 */
public class SDKInfoManage {
    public List<WaxInfo> waxList;
    public List<SdkInfo> modList;
    public BaseParams params;
}
