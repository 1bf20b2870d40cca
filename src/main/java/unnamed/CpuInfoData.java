package unnamed;

import java.util.ArrayList;

public final class CpuInfoData {
    public final String hardware;
    public final ArrayList cpuPartList;
    public final String cpuInfo;

    public CpuInfoData(String str, ArrayList arrayList, String cpuInfo) {
        this.hardware = str;
        this.cpuPartList = arrayList;
        this.cpuInfo = cpuInfo;
    }

    @Override
    public final boolean equals(Object o) {
        // hardware may be null; cpuPartList and cpuInfo must be non-null or equals throws.
        if (this != o) {
            if (o instanceof CpuInfoData) {
                CpuInfoData o1 = (CpuInfoData) o;
                return SdkHelper.equalsNullSafe(this.hardware, o1.hardware) && this.cpuPartList.equals(o1.cpuPartList) && this.cpuInfo.equals(o1.cpuInfo);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.hardware;
        // Must match equals: a null hardware contributes 0, and the 31 multiplier combines the
        // three fields in order.
        int hashCode = ((str == null ? 0 : str.hashCode()) * 31) + this.cpuPartList.hashCode();
        return (hashCode * 31) + this.cpuInfo.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("DetectorCpuInfoData(hardware=").append(this.hardware).append(", cpuPartList=").append(this.cpuPartList)
                .append(", cpuInfo=").append(this.cpuInfo).append(")").toString();
    }
}
