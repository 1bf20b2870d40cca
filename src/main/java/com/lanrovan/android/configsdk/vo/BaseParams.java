/*
 * Mutable holder of device, user, environment and task-ID strings, all public fields with no
 * validation or defaults beyond null.
 */
package com.lanrovan.android.configsdk.vo;

public class BaseParams {
    public String mc;
    public String uid;
    public String token;
    public String manufacturer;
    public String model;
    public String os;
    public String osVersion;
    public String env;
    public String candleTaskID;
    public String baseCandleTaskID;

    @Override
    public String toString() {
        return "BaseParams{" +
                "mc='" + mc + '\'' +
                ", uid='" + uid + '\'' +
                ", token='" + token + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", model='" + model + '\'' +
                ", os='" + os + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", env='" + env + '\'' +
                ", candleTaskID='" + candleTaskID + '\'' +
                ", baseCandleTaskID='" + baseCandleTaskID + '\'' +
                '}';
    }
}
