package com.quarevan.financial.financesdk;

import com.quarevan.financial.financesdk.wrap.ActionRecordWrap;
import com.quarevan.financial.financesdk.wrap.FinanceCallbackWrap;

/**
 * The finance SDK's settings and the app's hooks into it: analytics points (ActionRecordWrap), the
 * host callbacks (FinanceCallbackWrap), the API base URL (set by UrlCenter's use* methods) and the
 * log and debug flags.
 */
public final class FinanceSDK {
    private static final FinanceSDK instance = new FinanceSDK();
    private static final ActionRecordWrap actionRecord = new ActionRecordWrap();
    private static final FinanceCallbackWrap financeCallbackWrap = new FinanceCallbackWrap();
    private static String baseUrl;
    private static boolean logEnabled;
    private static boolean debugMode;

    private FinanceSDK() {
    }

    public static FinanceSDK getInstance() {
        return instance;
    }

    public static ActionRecordWrap getActionRecord() {
        return actionRecord;
    }

    public static FinanceCallbackWrap getFinanceCallbackWrap() {
        return financeCallbackWrap;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** A named analytics point. */
    public void trackEvent(String event) {
        actionRecord.recordAction(event);
    }

    /** A point of a flow, with where the flow came from as its value. */
    public void trackFlow(String event, String source) {
        actionRecord.recordActionWithValue(event, source);
    }
}
