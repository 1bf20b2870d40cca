/*
 * Adapter that implements two ActionRecord interfaces by forwarding every call to PointSDK.
 * Name-based calls use trackEvent, with or without a parameter map. Id-based calls first turn the
 * int into its decimal string. Calls that carry a single value go through onEvent.
 */
package com.quarevan.financial.impl;

import com.jalvotra.point.PointSDK;
import com.quarevan.financial.financesdk.open.ActionRecord;

import java.util.Map;

public class ActionRecordImp implements ActionRecord, com.jalvotra.financessdk.open.ActionRecord {
    public static class NAME {

    }

    @Override
    public void recordAction(String actionName) {
        PointSDK.trackEvent(actionName);
    }

    @Override
    public void recordActionWithValue(String actionName, String paramJson) {
        // The parameters go as one JSON string: an event with one value.
        PointSDK.onEvent(actionName, paramJson);
    }

    @Override
    public void recordActionWithParams(String actionName, Map<String, String> params) {
        PointSDK.trackEvent(actionName, params);
    }

    @Override
    public void recordByName(String pageName) {
        recordAction(pageName);
    }

    @Override
    public void recordById(int actionId) {
        // For example, id 1203 is tracked under the event name "1203".
        recordAction(String.valueOf(actionId));
    }

    @Override
    public void recordByIdWithName(int actionId, String action) {
        // The action text becomes the event value, not the name: id 7 with "open" sends
        // onEvent("7", "open").
        recordActionWithValue(String.valueOf(actionId), action);
    }

    @Override
    public void recordByNameWithParams(String action, Map<String, String> params) {
        recordActionWithParams(action, params);
    }

}
