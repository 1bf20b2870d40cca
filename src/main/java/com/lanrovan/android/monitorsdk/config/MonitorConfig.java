package com.lanrovan.android.monitorsdk.config;

import com.lanrovan.android.monitorsdk.data.MonitorField;

import org.acra.config.ACRAConfiguration;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

/**
 * What MonitorSDK.init turns on (the monitor fields) and the configs of its parts: crash capture
 * (ACRA), ANR and custom-error reports, and the network monitor. Built by the host with Builder.
 */
public class MonitorConfig {
    private final Set<MonitorField> fields;
    private final ACRAConfiguration crashConfig;
    private final Config anrConfig;
    private final NetMonitorConfig netMonitorConfig;
    private final long appStartTime;
    private final String[] bootActivities;
    private final boolean printLog;
    private final boolean showToast;

    private MonitorConfig(Builder b) {
        fields = b.fields;
        crashConfig = b.crashConfig;
        anrConfig = b.anrConfig;
        netMonitorConfig = b.netMonitorConfig;
        appStartTime = b.appStartTime;
        bootActivities = b.bootActivities;
        printLog = b.printLog;
        showToast = b.showToast;
    }

    public boolean containField(MonitorField field) {
        return fields.contains(field);
    }

    public ACRAConfiguration getCrashConfig() {
        return crashConfig;
    }

    public Config getAnrConfig() {
        return anrConfig;
    }

    public NetMonitorConfig getNetMonitorConfig() {
        return netMonitorConfig;
    }

    public long getAppStartTime() {
        return appStartTime;
    }

    public String[] getBootActivities() {
        return bootActivities;
    }

    public boolean getPrintLog() {
        return printLog;
    }

    public boolean getShowToast() {
        return showToast;
    }

    public static class Builder {
        private final Set<MonitorField> fields = EnumSet.noneOf(MonitorField.class);
        private ACRAConfiguration crashConfig;
        private Config anrConfig;
        private NetMonitorConfig netMonitorConfig;
        private long appStartTime;
        private String[] bootActivities;
        private boolean printLog;
        private boolean showToast;

        public Builder setFields(MonitorField... fields) {
            this.fields.addAll(Arrays.asList(fields));
            return this;
        }

        public Builder setCrashConfig(ACRAConfiguration crashConfig) {
            this.crashConfig = crashConfig;
            return this;
        }

        public Builder setAnrConfig(Config anrConfig) {
            this.anrConfig = anrConfig;
            return this;
        }

        public Builder setNetMonitorConfig(NetMonitorConfig netMonitorConfig) {
            this.netMonitorConfig = netMonitorConfig;
            return this;
        }

        /** When the app process started (ms); 0 or less means the time of init. */
        public Builder setAppStartTime(long appStartTime) {
            this.appStartTime = appStartTime;
            return this;
        }

        /** The activities a boot passes through, in order; null means the launcher activity. */
        public Builder setBootActivities(String... bootActivities) {
            this.bootActivities = bootActivities;
            return this;
        }

        public Builder setPrintLog(boolean printLog) {
            this.printLog = printLog;
            return this;
        }

        public Builder setShowToast(boolean showToast) {
            this.showToast = showToast;
            return this;
        }

        public MonitorConfig build() {
            return new MonitorConfig(this);
        }
    }
}
