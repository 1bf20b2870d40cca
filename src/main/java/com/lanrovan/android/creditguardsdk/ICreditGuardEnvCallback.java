package com.lanrovan.android.creditguardsdk;

/**
 * 信用卡保镖环境回调接口
 */
public interface ICreditGuardEnvCallback {
    /**
     * 获取信用卡保镖的基础URL路径
     * 
     * @return 总base信用卡保镖URL
     */
    String getBaseUrl();

    /**
     * 获取信用卡保镖API地址
     */
    String getApiUrl();

    /**
     * 获取信用卡保镖Pay地址
     */
    String getPayUrl();
}
