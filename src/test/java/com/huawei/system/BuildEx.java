package com.huawei.system;

/** The system build class of a HarmonyOS phone, as the test device has it. */
public final class BuildEx {
    public static String getOsBrand() {
        return "harmony";
    }
}
