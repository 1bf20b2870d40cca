package com.quarevan.financial.financesdk.event;

/**
 * Sent along with a route to ask that the user be logged out first; the reason, if any, is shown.
 */
public class ClearUserInfoEvent {
    private final String reason;

    public ClearUserInfoEvent(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
