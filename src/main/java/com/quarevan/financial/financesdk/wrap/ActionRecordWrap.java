/*
 * Sends event records to an ActionRecord set by the host, or to PointSDK when none is set. Plain
 * events and events with a value go to onEvent, and events with parameters go to trackEvent.
 */
package com.quarevan.financial.financesdk.wrap;

import com.jalvotra.point.PointSDK;
import com.quarevan.financial.financesdk.open.ActionRecord;

import java.util.Map;

/**
 * Every call goes to the delegate once one is set. Until then, it goes to PointSDK with the same
 * arguments.
 */
public class ActionRecordWrap implements ActionRecord{
    /**
     * The delegate is read on every call, so setting it, or passing null, changes the routing for
     * all later events at once.
     */
    private ActionRecord delegate;

    public void setDelegate(ActionRecord delegate) {
        this.delegate = delegate;
    }

    @Override
    public void recordAction(String actionId) {
        if (delegate != null) {
            delegate.recordAction(actionId);
        } else {
            PointSDK.onEvent(actionId);
        }
    }

    @Override
    public void recordActionWithValue(String actionId, String value) {
        if (delegate != null) {
            delegate.recordActionWithValue(actionId, value);
        } else {
            PointSDK.onEvent(actionId, value);
        }
    }

    @Override
    public void recordActionWithParams(String actionId, Map<String, String> params) {
        if (delegate != null) {
            delegate.recordActionWithParams(actionId, params);
        } else {
            PointSDK.trackEvent(actionId, params);
        }
    }
}
