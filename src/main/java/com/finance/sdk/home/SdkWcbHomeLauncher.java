package com.finance.sdk.home;

import android.app.Application;

import com.finance.sdk.home.net.Constants;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;

import unnamed.ApplicationLifecycleCallback;
import unnamed.HostLifecycleProvider;

/**
 * The home SDK's start. The host hands over its backends with setHosts at its start and on an
 * environment switch; each call sets the home's sites (Constants) from them, as the callback's
 * onStart does again.
 * The finance backend serves the hive and the akita APIs under /finance/akita, as the host's own
 * hive address (financeHost + "/finance/akita/api/hive") has it.
 */
public class SdkWcbHomeLauncher implements HostLifecycleProvider {
    private static String apiHost;
    private static String financeHost;
    private static String aetherHost;
    private static String fundHost;
    private static String fundWebHost;
    private static String userHost;

    public static void setHosts(String api, String finance, String aether, String fund, String fundWeb, String user) {
        apiHost = api;
        financeHost = finance;
        aetherHost = aether;
        fundHost = fund;
        fundWebHost = fundWeb;
        userHost = user;
        setSites();
    }

    private static void setSites() {
        Constants.sMainSite = apiHost;
        Constants.sConfigSite = financeHost;
        Constants.sHiveSite = financeHost + "/finance/akita";
        // joined to paths without a slash (akitaSite() + "cateImg")
        Constants.sAkitaSite = financeHost + "/finance/akita/";
        Constants.sAkitaNewSite = financeHost + "/finance/akita";
        Constants.sAetherSite = aetherHost;
        Constants.sFundMainSite = fundHost;
        Constants.sFundH5Site = fundWebHost;
        Constants.sUserSite = userHost;
    }

    @Override
    public ApplicationLifecycleCallback getHostLifecycleCallback() {
        return new Callback();
    }

    static class Callback implements ApplicationLifecycleCallback {
        @Override
        public void onStart(Application application, HostInfoExtractor extractor, HostInfoUpdater updater) {
            setSites();
        }

        @Override
        public void onPostStart(Application application) {
        }

        @Override
        public void onReset() {
        }

        @Override
        public void onUserLogon() {
        }

        @Override
        public void onUserLogout() {
        }
    }
}
