/*
 * Gives the host a lifecycle callback that, on start, sets up the finance cache and chooses the
 * site addresses. getHostLifecycleCallback returns a new Callback on each call. Callback.onStart
 * checks Hawk storage, initializes CacheManager with the application context, then writes the
 * main, fund and config addresses into the static fields of Constants, where other code can read
 * them. The host's test-environment flag decides between the production and test address for each
 * of the three. Only onStart does any work; the other hooks are empty.
 */
package com.finance.home.presentation;

import android.app.Application;

import com.orhanobut.hawk.Hawk;
import com.lanrovan.android.financelib.tools.CacheManager;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.SDKManager;

import unnamed.ApplicationLifecycleCallback;
import unnamed.HostLifecycleProvider;

public class FinanceHomeLauncher implements HostLifecycleProvider {
    private static final String MAIN_SITE = "https://site.example";
    private static final String DEBUG_MAIN_SITE = "http://site-test.example";
    private static final String DEBUG_CONFIG_MAIN_SITE = "http://config-test.example/";
    private static final String FUND_MAIN_SITE = "https://fund.example";
    private static final String DEBUG_FUND_MAIN_SITE = "http://fund-test.example";
    private static final String CONFIG_MAIN_SITE = "https://site.example/";

    @Override
    public ApplicationLifecycleCallback getHostLifecycleCallback() {
        return new Callback();
    }


    /**
     * Reads the SDK host info on every call, so each of the three site choices checks the flag
     * again; a test environment gives false.
     */
    private static boolean isRelease(){
        return !SDKManager.getInstance().getHostInfo().isTestEnvironment();
    }
    static class Callback implements ApplicationLifecycleCallback {

        @Override
        public void onStart(Application application, HostInfoExtractor extractor, HostInfoUpdater updater) {

            // Runs first. If Hawk.isBuilt() returns false, onStart throws IllegalArgumentException
            // before the cache or any site is set.
            checkHawkInitialized();
            CacheManager.init(application.getApplicationContext());
            // For example, on a test host isRelease is false and mainSite becomes the test
            // address; only the two config addresses end in a slash.
            Constants.mainSite = isRelease()?MAIN_SITE:DEBUG_MAIN_SITE;
            Constants.fundSite = isRelease()?FUND_MAIN_SITE:DEBUG_FUND_MAIN_SITE;
            Constants.configSite = isRelease()?CONFIG_MAIN_SITE:DEBUG_CONFIG_MAIN_SITE;
        }

        @Override
        public void onUserLogon() {

        }

        @Override
        public void onUserLogout() {

        }

        @Override
        public void onReset() {

        }

        @Override
        public void onPostStart(Application application) {

        }

        private void checkHawkInitialized() {
            if (!Hawk.isBuilt()) {
                throw new IllegalArgumentException("please init hawk first!!");
            }
        }
    }
}
