package com.lanrovan.android.monitorsdk.data;

/**
 * The fields of a monitor report; a field's name is its key in the uploaded JSON.
 */
public enum ReportField {
    MONITOR_TYPE,
    UID,
    UUID,
    DEVICE_ID,
    PLATFORM,
    PACKAGE_NAME,
    APP_VERSION_NAME,
    APP_MODE,
    BRAND,
    PHONE_MODEL,
    SYSTEM_MODEL,
    DEVICE_INFO,
    DEVICE_SCORE,
    SYSTEM_RUNNING_SCORE,
    PROCESS_RUNNING_SCORE,
    TOTAL_MEM_SIZE,
    AVAILABLE_MEM_SIZE,
    NETSTATE,
    IS_SILENT,
    USER_CRASH_DATE,
    STACK_TRACE,
    STACK_TRACE_HASH,
    CUSTOM_DATA,
    CONTENT,
    VIEW_NAME,
    FPS,
    APP_BOOT_START_TIME,
    BOOT_TIME,
    COST_TIME,
    URL,
    REQUEST_START_TIME,
    REQUEST_SIZE,
    RESPONSE_SIZE,
    NET_SUM_SIZE,
    RESPONSE_INFO,
    RESPONSE_INFO_HASH
}
