package com.mitator.qarecordlib.ui;

import com.mitator.qarecordlib.IRecordEventHandler;

/** The handler of the recording in progress, told by QaRecordActivity how it ended. */
public final class InternalEventNotify {
    private static IRecordEventHandler event;

    private InternalEventNotify() {
    }

    public static IRecordEventHandler getEvent() {
        return event;
    }

    public static void setEvent(IRecordEventHandler handler) {
        event = handler;
    }
}
