package com.lanrovan.android.point;

import java.util.UUID;

/**
 * One trace session per process: its id ties together the points and logs of one app run.
 */
public final class PointTraceSessionManager {
    private static final PointTraceSessionManager INSTANCE = new PointTraceSessionManager();

    private final String sessionId = UUID.randomUUID().toString();

    private PointTraceSessionManager() {
    }

    public static PointTraceSessionManager getInstance() {
        return INSTANCE;
    }

    public String getSessionId() {
        return sessionId;
    }
}
