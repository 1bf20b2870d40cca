package com.lanrovan.android.finance.domain.model;

/**
 * The state of a product. For the type "countdown", time holds the time left and the server time
 * it was counted from.
 */
public class ProductState {
    private String type;
    private String value;
    private Time time;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Time getTime() {
        return time;
    }

    public void setTime(Time time) {
        this.time = time;
    }

    public static class Time {
        private final long value;
        private final Long serverTimestamp;

        public Time(long value, Long serverTimestamp) {
            this.value = value;
            this.serverTimestamp = serverTimestamp;
        }

        public long getValue() {
            return value;
        }

        public Long getServerTimestamp() {
            return serverTimestamp;
        }
    }
}
