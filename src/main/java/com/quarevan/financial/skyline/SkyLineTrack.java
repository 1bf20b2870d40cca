/*
 * Fills tracking event beans, turns each into a JSONObject through Gson and passes it to
 * SkylineHelper with its event name. Login results are sent as they are reported. The discovery
 * browsing time is read from SpUtil and sent only when it is at least 1. It is then cleared, so
 * the same time is not sent twice.
 */
package com.quarevan.financial.skyline;

import com.google.gson.Gson;
import com.quarevan.financial.skyline.bean.FinanceWcbAppDiscoveryBrowsing;
import com.quarevan.financial.skyline.bean.FinanceWcbLoginEnterPage;
import com.quarevan.financial.util.SpUtil;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkyLineTrack {

    private final static Gson gson = new Gson();

    /**
     * If re-parsing the Gson output throws a JSONException, the error is printed and the event is
     * not sent.
     */
    private static void track(String eventName, Object event) {
        try {
            SkylineHelper.track(eventName, new JSONObject(gson.toJson(event)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackLoginEnterPage(int loginSource, String originUrl, String currentUrl, int loginStatus) {
        FinanceWcbLoginEnterPage event = new FinanceWcbLoginEnterPage();
        event.setLogin_source(loginSource);
        event.setOrigin_url(originUrl);
        event.setCurrent_url(currentUrl);
        event.setLogin_status(loginStatus);
        track(FinanceWcbLoginEnterPage.EVENT_NAME, event);
    }

    public static void trackDiscoveryBrowsing() {
        long browsingTime = SpUtil.getDiscoveryPageBrowserTime();
        if (browsingTime < 1) {
            return;
        }
        FinanceWcbAppDiscoveryBrowsing event = new FinanceWcbAppDiscoveryBrowsing();
        event.setBrowsing_time(browsingTime);
        track(FinanceWcbAppDiscoveryBrowsing.EVENT_NAME, event);
        SpUtil.clearDiscoveryPageBrowserTime();
    }

}
