package com.lanrovan.android.monitorsdk.performance.data;

/** The device's hardware as the monitor read it (CPU, GPU, memory, screen). */
public class DeviceInfo {
    public String cpuBrand;
    public String cpuModel;
    public short cpuProcessCount;
    public float cpuMaxFreq;
    public float cpuMinFreq;
    public float[] cpuFreqArray;
    public String gpuBrand;
    public String gpuModel;
    public long gpuMaxFreq;
    public long deviceTotalMemory;
    public int screenWidth;
    public int screenHeght;
    public float density;
}
