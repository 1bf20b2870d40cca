/*
 * Serves the service-window SDK's bridge calls. Version, market code, device id and tokens come
 * from the AppInfoExtractImp passed to the constructor, and the uid comes straight from the stored
 * profile. Debug state and base URL come from Config and Frame. Navigation requests open the web
 * page or the login screen, and handleUrl hands links to WcbUrlDispatchEvent.
 */
package com.quarevan.financial.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.jalvotra.financessdk.app.activity.WebBaseActivity;
import com.jalvotra.point.PointSDK;
import com.flurry.android.FlurryAgent;
import com.quarevan.financial.Config;
import com.quarevan.financial.Frame;
import com.quarevan.financial.activity.LoginActivity_;
import com.quarevan.financial.model.UserInfo;
import com.quarevan.financial.push.WcbUrlDispatchEvent;
import com.quarevan.financial.util.Helper;
import com.lanrovan.treasuresdk.IServiceWindowBridge;

public class ServiceWindowBridgeImp implements IServiceWindowBridge {

    /**
     * Must be non-null: every delegating getter calls it without a check.
     */
    private AppInfoExtractImp appInfo;

    public ServiceWindowBridgeImp(AppInfoExtractImp impl){
        appInfo = impl;
    }

    @Override
    public String getAppVersion() {
        return appInfo.getAppVersion();
    }

    @Override
    public String getMarketCode() {
        return appInfo.getMarketCode();
    }

    @Override
    public void onServiceItemClicked(IServiceWindowBridge.ServiceItem serviceItem) {

    }

    @Override
    public String getToken() {
        // Maps a null or empty token to "", so the SDK never receives null. The profile is read
        // twice when a token exists.
        if (TextUtils.isEmpty(appInfo.getToken())) {
            return "";
        } else {
            return appInfo.getToken();
        }
    }

    @Override
    public long getUid() {
        // Returns 0 when no uid is stored; each call reloads the profile and refreshes
        // UserManager.
        return UserInfo.loadFromProfile().uid == null ? 0 : UserInfo.loadFromProfile().uid;
    }

    @Override
    public int getPlatform() {
        // Always 41: parsing the constant string yields the same value as the default.
        int platform = 41;
        try {
            platform = Integer.parseInt("41");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return platform;
    }

    @Override
    public String getDeviceId() {
        return appInfo.getDeviceId();
    }

    @Override
    public boolean isDebug() {
        return Config.isDebug;
    }

    @Override
    public void logEvent(String s) {
        // Each event name goes to both analytics agents.
        PointSDK.onEvent(s);
        FlurryAgent.logEvent(s);
    }

    @Override
    public String getRefreshToken() {
        return appInfo.getRefreshToken();
    }

    @Override
    public void onBannereItemClicked(IServiceWindowBridge.ServiceItem serviceItem) {

    }

    @Override
    public void gotoWebView(Activity activity, String url, String title, int flag) {
        // flag serves as the request code for the result.
        Intent intent = Helper.createIntentForClass(activity, WebBaseActivity.class);
        intent.putExtra("from_url", url);
        intent.putExtra("title", title);
        activity.startActivityForResult(intent, flag);
    }

    @Override
    public String getBaseUrl() {
        // A non-empty Frame.basicBizBaseUrl takes precedence. Otherwise the host follows
        // Config.isDebug.
        if (TextUtils.isEmpty(Frame.basicBizBaseUrl)) {
            return  Config.isDebug ? "http://api.dev.finapp-dev.example/basic-biz" : "https://basic.finapp.example/basic-biz";
        } else {
            return Frame.basicBizBaseUrl;
        }
    }

    @Override
    public void login(Activity activity, int flag) {
        // flag is ignored and no result is requested.
        LoginActivity_.createIntentBuilder(activity).start();
    }


    @Override
    public boolean handleUrl(Activity activity, String url) {

        WcbUrlDispatchEvent wcbHandler = new WcbUrlDispatchEvent(activity, url, false, 0);
        boolean dispatchSuccess = false;
        // Any exception from dispatching is printed and reported as false, meaning the URL was not
        // handled.
        try {
            dispatchSuccess = wcbHandler.dispatch();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dispatchSuccess;
    }
}
