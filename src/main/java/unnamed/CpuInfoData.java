/*
 * Immutable value holding a hardware name, a list of CPU parts and raw CPU info text, with equals,
 * hashCode and toString built over all three fields.
 */
package unnamed;

import java.util.ArrayList;

public final class CpuInfoData {
    public final String hardware;
    public final ArrayList cpuPartList;
    public final String cpuInfo;

    public CpuInfoData(String hardwareName, ArrayList cpuParts, String cpuInfo) {
        this.hardware = hardwareName;
        this.cpuPartList = cpuParts;
        this.cpuInfo = cpuInfo;
    }

    /**
     * hardware may be null and is compared null-safely. cpuPartList and cpuInfo are dereferenced
     * directly, so both must be non-null for equals and hashCode to work.
     */
    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof CpuInfoData) {
                CpuInfoData other = (CpuInfoData) o;
                return SdkHelper.equalsNullSafe(this.hardware, other.hardware) && this.cpuPartList.equals(other.cpuPartList) && this.cpuInfo.equals(other.cpuInfo);
            }
            return false;
        }
        return true;
    }

    /**
     * Combines the three field hashes with multiplier 31, using 0 for a null hardware, so it
     * agrees with the fields equals compares.
     */
    @Override
    public final int hashCode() {
        String hardwareName = this.hardware;
        int hashCode = ((hardwareName == null ? 0 : hardwareName.hashCode()) * 31) + this.cpuPartList.hashCode();
        return (hashCode * 31) + this.cpuInfo.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("DetectorCpuInfoData(hardware=").append(this.hardware).append(", cpuPartList=").append(this.cpuPartList)
                .append(", cpuInfo=").append(this.cpuInfo).append(")").toString();
    }
}
