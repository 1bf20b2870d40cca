/*
 * Wraps the Flurry analytics agent around one stored Context. onStartSession builds the agent with
 * the app key and then opens a session, and onStopSession ends that session, so the two are meant
 * to be called as a start/stop pair.
 */
package com.quavovia;

import android.content.Context;

import com.flurry.android.FlurryAgent;

/**
 * Flurry 统计
 */
public class FlurryStatistic {
    /**
     * 打开首页次数
     */
    public static final String OPEN_HOME_PAGE = "open_home_page";
    public static final String OPEN_HTML5_ERR = "open_html5_err";

    /**
     * 应用的key
     */
    private static final String FLURRY_APP_KEY = "YOUR_FLURRY_APP_KEY";

    private Context mContext;

    public FlurryStatistic(Context context) {
        mContext = context;
    }

    /**
     * 开始 Flurry 会话
     */
    public void onStartSession() {
        // The agent is built again on every start call, before the session is opened.
        new FlurryAgent.Builder().build(mContext, FLURRY_APP_KEY);
        FlurryAgent.onStartSession(mContext);
    }

    /**
     * 结束 Flurry 会话
     */
    public void onStopSession() {
        FlurryAgent.onEndSession(mContext);
    }

}
