/*
 * Host lifecycle hook for the fund module. On start it keeps the application and registers
 * FundWaxProvider with ServiceHolder2. On user logout it broadcasts "fund_asset_user_logout"
 * through BroadcastHelper, which is the action FundWaxFragment listens for. The remaining
 * callbacks do nothing.
 */
package com.teldatro.wax;

import android.app.Application;
import android.content.Intent;

import unnamed.FundWaxProvider;
import unnamed.HostLifecycleProvider;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import unnamed.ApplicationLifecycleCallback;
import unnamed.BroadcastHelper;
import unnamed.ServiceHolder2;

public class FundWaxLauncher implements HostLifecycleProvider, ApplicationLifecycleCallback {


    /**
     * Set in onStart and onPostStart; onUserLogout needs one of them to have run first to get a
     * context.
     */
    private Application app;

    @Override
    public ApplicationLifecycleCallback getHostLifecycleCallback() {
        // The launcher itself receives the host's lifecycle callbacks.
        return this;
    }

    public void onClearCache() {
    }

    @Override
    public void onPostStart(Application app) {
        this.app = app;
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onStart(Application app, HostInfoExtractor config, HostInfoUpdater envChange) {
        this.app = app;
        ServiceHolder2.getInstance().registerHandler(new FundWaxProvider());
    }

    @Override
    public void onUserLogon() {
    }

    @Override
    public void onUserLogout() {
        Intent intent = new Intent("fund_asset_user_logout");
        BroadcastHelper.getInstance(this.app).sendBroadcast(intent);
    }
}
