/*
 * Sends analytics events through SkylineHelper. Each public method fills a bean and passes it to
 * track, which turns it into JSON with Gson and org.json and sends it under a fixed event code.
 * trackDisplay reads SpUtil's stored exposure count and sends it only when it is at least 1, then
 * resets it to -1, so each stored count is sent once.
 */
package com.evnotia.skyline;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.evnotia.model.Banner;
import com.evnotia.model.PostInfo;
import com.evnotia.skyline.bean.FinanceWcbAppDiscoveryBanner;
import com.evnotia.skyline.bean.FinanceWcbAppDiscoveryDisplay;
import com.evnotia.skyline.bean.FinanceWcbDiscoveryContentClick;
import com.evnotia.skyline.bean.FinanceWcbLoginEnterPage;
import com.evnotia.util.SpUtil;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkyLineTrack {

    /**
     * One Gson instance serves every call.
     */
    private static final Gson gson = new Gson();

    private static void track(String code, Object data) {
        try {
            // A JSONException while parsing Gson's output is only printed, so that event is not
            // sent.
            SkylineHelper.track(code, new JSONObject(gson.toJson(data)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 社区页BANNER点击事件
     *
     * @param action 用户行为方式：点击 展示 提示等等
     * @param banner 点击对应的banner
     */
    public static void trackBanner(String action, @Nullable Banner banner) {
        FinanceWcbAppDiscoveryBanner trackData = new FinanceWcbAppDiscoveryBanner();
        trackData.setNew_behavior(action);
        // A null banner still sends the event, carrying only the action.
        if (banner != null) {
            trackData.setNew_id(banner.getCreative_id());
            trackData.setNew_name(banner.getName());
            trackData.setNew_url(banner.getLandingPageUrl());
        }
        track("finance_wcb_app_discovery_banner", trackData);
    }

    /**
     * 社区页展现事件，上报已记录的曝光次数后清除
     */
    public static void trackDisplay() {
        int exposureCount = SpUtil.getExposureCount();
        // Cleared and never-saved counts both read as -1, so nothing is sent or cleared.
        if (exposureCount < 1) {
            return;
        }
        FinanceWcbAppDiscoveryDisplay trackData = new FinanceWcbAppDiscoveryDisplay();
        trackData.setDisplay_quantity(exposureCount);
        track("finance_wcb_app_discovery_display", trackData);
        // For example, a stored count of 7 is sent as display_quantity 7 and then reset to -1.
        SpUtil.clearExposureCount();
    }

    /**
     * 登录入口统计
     *
     * @param loginSource 登录页来源
     * @param referUrl    来源页面URL
     * @param currentUrl  当前页面URL
     * @param loginStatus 登录状态
     */
    public static void trackLoginEnterPage(int loginSource, String referUrl, String currentUrl, int loginStatus) {
        FinanceWcbLoginEnterPage trackData = new FinanceWcbLoginEnterPage();
        trackData.setLogin_source(loginSource);
        trackData.setOrigin_url(referUrl);
        trackData.setCurrent_url(currentUrl);
        trackData.setLogin_status(loginStatus);
        track("finance_wcb_login_enter_page", trackData);
    }

    /**
     * 社区页面内容点击
     *
     * @param model 内容所对应的实体
     */
    public static void trackContentClick(PostInfo model) {
        // A null model sends nothing; otherwise only the post type is sent.
        if (model == null) {
            return;
        }
        FinanceWcbDiscoveryContentClick financeWcbDiscoveryContentClick = new FinanceWcbDiscoveryContentClick();
        financeWcbDiscoveryContentClick.setContent_type(model.getPostType());
        track("finance_wcb_discovery_content_click", financeWcbDiscoveryContentClick);
    }

}
