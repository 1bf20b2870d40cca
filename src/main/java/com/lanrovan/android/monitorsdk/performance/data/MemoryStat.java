package com.lanrovan.android.monitorsdk.performance.data;

/**
 * Memory figures of the last sample (MB, GC counts and times), sent with reports.
 */
public class MemoryStat {
    public int maxCanUseMemory;
    public long deviceAvailMemory;
    public int remainAvailMemory;
    public long totalUsedMemory;
    public long totalUsedMemoryPercent;
    public long nativeHeapSize;
    public long nativeHeapAllocatedSize;
    public int javaHeapSize;
    public int javaHeapAllocatedSize;
    public int majorFault;
    public int totalGcCount;
    public int blockingGCCount;
    public long totalBlockingGCTime;
    public boolean isLowMemroy;
    public int trimMemoryLevel;

    public String toMemoryString() {
        return "{\"maxCanUseMemory\":" + maxCanUseMemory + ",\"deviceAvailMemory\":" + deviceAvailMemory
                + ",\"remainAvailMemory\":" + remainAvailMemory + ",\"totalUsedMemory\":" + totalUsedMemory
                + ",\"totalUsedMemoryPercent\":" + totalUsedMemoryPercent + ",\"nativeHeapSize\":" + nativeHeapSize
                + ",\"nativeHeapAllocatedSize\":" + nativeHeapAllocatedSize + ",\"javaHeapSize\":" + javaHeapSize
                + ",\"javaHeapAllocatedSize\":" + javaHeapAllocatedSize + ",\"majorFault\":" + majorFault
                + ",\"totalGcCount\":" + totalGcCount + ",\"blockingGCCount\":" + blockingGCCount
                + ",\"totalBlockingGCTime\":" + totalBlockingGCTime + ",\"isLowMemory\":" + isLowMemroy
                + ",\"trimMemoryLevel\":" + trimMemoryLevel + "}";
    }
}
