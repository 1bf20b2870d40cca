package com.lanrovan.android.finance.domain.model;

/**
 * The tracking event a list reports its item clicks under.
 */
public class PointEvent {
    private final String eventName;

    public PointEvent(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
