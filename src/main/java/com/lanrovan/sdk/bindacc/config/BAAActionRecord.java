/*
 * Maps small local event ids to a numeric report code and a readable name, then sends them as a
 * user-event log through BAALink. One instance, built when the class loads, holds both lookup
 * tables; the static getters read from it. logEvent, logEventText and logEventValue all pass
 * through logEventWithName, which looks up the name and code and replaces missing ones with
 * defaults. sendLogEvent wraps the three strings in a TDLogEventData, hands it to
 * BAALink.logUserEvent, and recycles it once that call returns.
 */
package com.lanrovan.sdk.bindacc.config;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.lib.link.vo.TDLogEventData;

public class BAAActionRecord {
    /**
     * Created with the class, and its constructor fills both tables, so lookups work on the first
     * static call.
     */
    private static final BAAActionRecord sInstance = new BAAActionRecord();
    private final SparseArray<String> eventNames = new SparseArray<>();
    private final SparseIntArray eventCodes = new SparseIntArray();

    private static int getCode(int code) {
        // SparseIntArray.get returns 0 for a key that is not present, so getCode(13) gives 0.
        return sInstance.eventCodes.get(code);
    }

    private static String getName(int code) {
        // SparseArray.get returns null for a key that is not present.
        return sInstance.eventNames.get(code);
    }

    private BAAActionRecord() {
        initCodes();
        initNames();
    }

    private void initCodes() {
        // The keys ascend from 12 to 110; append is cheapest when each key is larger than all
        // existing keys, so keep new entries in order.
        eventCodes.append(12, 2012);
        eventCodes.append(14, 2014);
        eventCodes.append(15, 2015);
        eventCodes.append(16, 2016);
        eventCodes.append(17, 2017);
        eventCodes.append(19, 2019);
        eventCodes.append(20, 2020);
        eventCodes.append(43, 2043);
        // Codes do not follow a fixed offset from the id: 12 gives 2012, but 93 gives 2172.
        eventCodes.append(93, 2172);
        eventCodes.append(102, 2193);
        eventCodes.append(103, 2194);
        eventCodes.append(104, 2195);
        eventCodes.append(105, 2196);
        eventCodes.append(106, 2197);
        eventCodes.append(107, 2198);
        eventCodes.append(108, 2199);
        eventCodes.append(109, 2200);
        eventCodes.append(110, 2266);
    }

    private void initNames() {
        // Each name starts with the code that initCodes sets for the same key, so edit the two
        // tables together.
        eventNames.append(12, "2012_Choose_bank");
        eventNames.append(14, "2014_Landing_bank_enter_crad");
        eventNames.append(15, "2015_Landing_bank_enter_password");
        eventNames.append(16, "2016_Landing_bank_start");
        eventNames.append(17, "2017_Landing_bank_end");
        eventNames.append(19, "2019_Landing_agreement");
        eventNames.append(20, "2020_cancel_auto_update");
        eventNames.append(43, "2043_nbk_FAQs");
        eventNames.append(93, "2172_ServiceBanner");
        eventNames.append(102, "2193_GoSelectBrokerList");
        eventNames.append(103, "2194_ClickBindBroker");
        eventNames.append(104, "2195_BrokerAgreement");
        eventNames.append(105, "2196_InputBrokerAccount");
        eventNames.append(106, "2197_InputBrokerPassword");
        eventNames.append(107, "2198_ClickBrokerLogin");
        eventNames.append(108, "2199_BrokerLoginSucc");
        eventNames.append(109, "2200_BrokerLoginFail");
        eventNames.append(110, "2266_virtualBrokerLogin");
    }

    private static void logEventWithName(int eventCode, String value) {
        String eventName = getName(eventCode);
        if (StrUtils.isEmpty(eventName)) {
            // A missing name becomes an empty string, so an unknown id is still logged.
            eventName = "";
        }
        int sdCode = getCode(eventCode);
        // An unknown id gets 0 from getCode, which becomes -1; logEvent(13) sends the name "" and
        // the code "-1".
        sdCode = sdCode > 0 ? sdCode : -1;
        sendLogEvent(eventName, String.valueOf(sdCode), value);
    }

    private static void sendLogEvent(String eventName, String eventCode, String value) {
        TDLogEventData data = TDLogEventData.obtain(eventName, eventCode, value);
        BAALink.logUserEvent(AppContextStatic.getContext(), data);
        // The data object is recycled right after logUserEvent, so nothing may keep it beyond that
        // call.
        data.recycle();
    }

    public static void logEvent(int eventCode) {
        // Sends a null value.
        logEventText(eventCode, null);
    }

    public static void logEventText(int eventCode, String value) {
        logEventWithName(eventCode, value);
    }

    public static void logEventValue(int eventCode, long value) {
        // logEventValue(12, 5) sends "2012_Choose_bank", "2012" and "5".
        logEventText(eventCode, String.valueOf(value));
    }
}
